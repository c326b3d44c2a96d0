/*
 * Keeps a group of Disposables that are disposed together, and creates a LinkedList for them on
 * the first add. add, remove and delete read the volatile disposed flag once without the lock and
 * again inside synchronized(this), so a call that races with dispose still sees one consistent
 * state. dispose sets the flag and detaches the list under the lock, then disposes the detached
 * items outside it. Anything added after that point is disposed at once by add and is never
 * stored.
 */
package app.disposable

import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.util.ExceptionHelper
import java.util.ArrayList
import java.util.LinkedList
import java.util.Objects
import kotlin.jvm.internal.r_2

class CompositeDisposable : Disposable, DisposableContainer {
    @JvmField
    var disposables: LinkedList<Disposable>? = null

    /**
     * Written only inside the lock but read outside it as a fast path. Once it is true, it never
     * returns to false.
     */
    @Volatile
    @JvmField
    var disposed: Boolean = false

    /**
     * The item is disposed only when remove found it and took it out. An item that was never
     * added, or any item once the container is disposed, is left untouched and false is returned.
     */
    override fun delete(disposable: Disposable): Boolean {
        return if (remove(disposable)) {
            disposable.dispose()
            true
        } else {
            false
        }
    }

    override fun add(disposable: Disposable): Boolean {
        if (!disposed) {
            synchronized(this) {
                if (!disposed) {
                    var ds: LinkedList<Disposable>? = disposables
                    if (ds == null) {
                        ds = LinkedList()
                        disposables = ds
                    }

                    ds.add(disposable)
                    return true
                }
            }
        }

        // Reached only when the container is already disposed. Disposing the argument here means
        // nothing added late outlives the container.
        disposable.dispose()
        return false
    }

    override fun remove(disposable: Disposable): Boolean {
        Objects.requireNonNull(disposable, "Disposable item is null")
        if (disposed) {
            return false
        } else {
            synchronized(this) {
                if (disposed) {
                    return false
                } else {
                    val list = disposables
                    // The list allows duplicates, and LinkedList.remove takes out only the first
                    // equal entry.
                    return list != null && list.remove(disposable)
                }
            }
        }
    }

    override fun dispose() {
        if (!disposed) {
            var c: MutableList<Disposable>? = null
            synchronized(this) {
                if (disposed) {
                    return
                } else {
                    // Setting the flag before the lock is released makes a second dispose return
                    // at once and makes any later add dispose its argument.
                    disposed = true
                    c = disposables
                    disposables = null
                }
            }

            if (c != null) {
                // Dispose every item outside the lock and collect the failures
                var localIterator: MutableIterator<*> = c!!.iterator()
                var list: MutableList<Throwable>? = null

                while (localIterator.hasNext()) {
                    val d = localIterator.next() as Disposable?

                    try {
                        d!!.dispose()
                    } catch (e: Throwable) {
                        r_2.j(e)
                        if (list == null) {
                            list = ArrayList()
                        }

                        list.add(e)
                    }

                }

                // For example, if two of five items throw, all five are still disposed and one
                // CompositeException holding both failures is thrown. With exactly one failure,
                // the result of ExceptionHelper.e on it is thrown instead.
                if (list != null) {
                    if (list.size == 1) {
                        throw ExceptionHelper.e(list[0])
                    } else {
                        throw CompositeException(list)
                    }
                }
            }
        }

    }

    override fun isDisposed(): Boolean {
        return disposed
    }
}
