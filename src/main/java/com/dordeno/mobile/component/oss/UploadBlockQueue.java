/*
 * A thread-safe, sorted queue of upload jobs capped at twenty. Each insert first drops jobs from
 * the tail while the queue is full, then appends and re-sorts, so inserts never block or fail for
 * lack of space. One ReentrantLock guards both the list and the AtomicInteger count, and every
 * change updates them together; the count is also read without the lock for fast empty checks.
 * Consumers remove from the head, and take and the timed poll wait on notEmpty, which offer
 * signals. Serialization writes the jobs followed by a null terminator and rebuilds the queue
 * through add.
 */
package com.dordeno.mobile.component.oss;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

class UploadBlockQueue extends AbstractQueue<UploadJob> implements BlockingQueue<UploadJob>, java.io.Serializable {
    private static final long serialVersionUID = 3072246696301008977L;

    /**
     * Sorted after every offer, with index 0 being the next job out; it is touched only while the
     * lock is held.
     */
    private ArrayList<UploadJob> dataList = new ArrayList<>();
    private static final int MAX_QUEUE_SIZE = 20;
    /**
     * Equals dataList.size() whenever the lock is free, since each list change adjusts it while
     * locked.
     */
    private final AtomicInteger count = new AtomicInteger();
    private final ReentrantLock lock = new ReentrantLock();

    public UploadBlockQueue() {
        // Built from the same lock that guards the list, so await releases that lock while
        // waiting.
        notEmpty = lock.newCondition();
    }

    private void readObject(java.io.ObjectInputStream s)
            throws java.io.IOException, ClassNotFoundException {
        s.defaultReadObject();
        lock.lock();
        try {
            // Resets the contents so the jobs that follow are re-inserted into an empty queue.
            count.set(0);
            dataList = new ArrayList<UploadJob>();
        } finally {
            lock.unlock();
        }
        for (; ; ) {
            // Reads until the null terminator from writeObject; each job goes through add and so
            // offer, which re-sorts it and applies the cap.
            UploadJob item = (UploadJob) s.readObject();
            if (item == null)
                break;
            add(item);
        }
    }

    private void writeObject(java.io.ObjectOutputStream s)
            throws java.io.IOException {
        lock.lock();
        try {
            s.defaultWriteObject();
            int size = count.get();
            for (int i = 0; i < size; i++) {
                s.writeObject(dataList.get(i));
            }
            // Null marks the end of the job sequence for readObject.
            s.writeObject(null);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            dataList.clear();
            count.getAndSet(0);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean contains(Object o) {
        // offer refuses null, so none is ever stored and the lock can be skipped.
        if (o == null) return false;
        lock.lock();
        try {
            return dataList.contains(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super UploadJob> c) {
        return drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public boolean remove(Object o) {
        if (o == null) return false;
        lock.lock();
        try {
            boolean removed = dataList.remove(o);
            if (removed) {
                count.getAndDecrement();
            }
            return removed;
        } finally {
            lock.unlock();
        }
    }

    public void removeByUniqueKey(String key) {
        if (key == null || key.equals(""))
            return;
        lock.lock();
        try {
            int index = 0;
            // The index advances only when nothing was removed, because a removal shifts the next
            // job into the current slot; taskIds [a,b,a] with key a leave [b].
            while (index < count.get()) {
                if (dataList.get(index).taskId.equals(key)) {
                    dataList.remove(index);
                    count.getAndDecrement();
                    continue;
                }
                index++;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object[] toArray() {
        lock.lock();
        try {
            Object[] array = new Object[count.get()];
            int k = 0;
            for (UploadJob n : dataList) {
                array[k++] = n;
            }
            return array;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super UploadJob> c, int maxElements) {
        Objects.requireNonNull(c);
        // Draining into itself is rejected, as the BlockingQueue contract requires.
        if (c == this)
            throw new IllegalArgumentException();
        if (maxElements <= 0)
            return 0;
        lock.lock();
        try {
            // Takes from the head in sorted order; with five queued and maxElements 3, three jobs
            // move and 3 is returned.
            int n = Math.min(maxElements, count.get());
            for (int i = 0; i < n; i++) {
                c.add((UploadJob) dataList.remove(0));
                count.getAndDecrement();
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public UploadJob peek() {
        // Unlocked empty check; it is repeated under the lock because a consumer may empty the
        // queue in between.
        if (count.get() == 0)
            return null;
        lock.lock();
        try {
            return (count.get() > 0) ? (UploadJob) dataList.get(0) : null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(UploadJob task) {
        // Returns at once, because offer makes room by eviction; a null task is dropped without
        // error.
        offer(task);
    }

    @Override
    public UploadJob take() throws InterruptedException {
        final AtomicInteger count = this.count;
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            // Loops so that a spurious wakeup, or another consumer taking the job first, sends
            // this thread back to waiting.
            while (count.get() == 0) {
                notEmpty.await();
            }
            UploadJob x = (UploadJob) dataList.remove(0);
            count.getAndDecrement();
            return x;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(UploadJob task, long timeout, TimeUnit unit) {
        // The timeout is unused because offer never waits.
        return offer(task);
    }

    @Override
    public UploadJob poll() {
        final AtomicInteger count = this.count;
        if (count.get() == 0)
            return null;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            UploadJob x = null;
            if (count.get() > 0) {
                x = (UploadJob) dataList.remove(0);
                // A previous count above one means jobs remain, so another waiting consumer is
                // woken.
                if (count.getAndDecrement() > 1)
                    notEmpty.signal();
            }
            return x;
        } finally {
            lock.unlock();
        }
    }

    private final Condition notEmpty;

    @Override
    public boolean offer(UploadJob task) {
        if (task == null) return false;
        final ReentrantLock lock = this.lock;
        final AtomicInteger count = this.count;
        lock.lock();
        try {
            // A full queue loses its sorted-last jobs: with twenty queued, index 19 goes, the new
            // job is added, and the count is twenty again.
            while (count.get() >= MAX_QUEUE_SIZE) {
                dataList.remove(count.get() - 1);
                count.getAndDecrement();
            }
            dataList.add(task);
            // UploadJob's natural ordering decides which job is at the head.
            Collections.sort(dataList);
            count.getAndIncrement();
            notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] toArray(T[] a) {
        lock.lock();
        try {
            int size = count.get();
            // An array that is too short is replaced by a new one of the same component type,
            // sized to the queue.
            if (a.length < size) {
                a = (T[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
            }
            int k = 0;
            for (UploadJob n : dataList) {
                a[k++] = (T) n;
            }
            // A longer array gets null right after the last job.
            if (a.length > k) {
                a[k] = null;
            }
            return a;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public UploadJob poll(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        UploadJob x;
        final AtomicInteger count = this.count;
        final ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            while (count.get() == 0) {
                if (nanos <= 0)
                    return null;
                // awaitNanos returns the time left, so repeated wakeups still end at the original
                // timeout.
                nanos = notEmpty.awaitNanos(nanos);
            }
            x = dataList.remove(0);
            if (count.getAndDecrement() > 1)
                notEmpty.signal();
            return x;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Iterator<UploadJob> iterator() {
        // Iterates a snapshot taken under the lock, unaffected by later queue changes.
        return (Iterator<UploadJob>) new ArrayIterator(toArray());
    }

    @Override
    public int remainingCapacity() {
        return MAX_QUEUE_SIZE - count.get();
    }

    @Override
    public int size() {
        return count.get();
    }

    /**
     * remove deletes the matching job from the live queue by equality, and is allowed once per
     * call to next.
     */
    public final class ArrayIterator implements Iterator {
        public final Object[] array;
        public int index;

        public int lastReturned = -1;

        public ArrayIterator(Object[] a) {
            array = a;
        }

        @Override
        public final Object next() {
            if (index >= array.length) throw new NoSuchElementException();
            lastReturned = index;
            return array[index++];
        }

        @Override
        public final void remove() {
            if (lastReturned < 0)
                throw new IllegalStateException();
            UploadBlockQueue.this.remove(array[lastReturned]);
            lastReturned = -1;
        }

        @Override
        public final boolean hasNext() {
            return index < array.length;
        }
    }
}
