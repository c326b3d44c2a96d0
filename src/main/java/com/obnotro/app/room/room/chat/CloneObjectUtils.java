/*
 * Makes a deep copy of an object by writing it to an in-memory byte array with Java serialization
 * and reading it back. The source and everything it references must be Serializable. On an
 * IOException (including NotSerializableException) or a ClassNotFoundException, the stack trace is
 * printed and null is returned, so callers must handle a null result.
 */
package com.obnotro.app.room.room.chat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneObjectUtils {
 public static <T> T cloneObject(T source) {
     T clonedObj = null;
     ObjectOutputStream oos = null;
     ObjectInputStream ois = null;
     ByteArrayInputStream bai = null;
     ByteArrayOutputStream bao = null;
     try {
         // 写入字节流
         bao = new ByteArrayOutputStream();
         oos = new ObjectOutputStream(bao);
         oos.writeObject(source);
         // 分配内存，写入原始对象，生成新对象
         bai = new ByteArrayInputStream(bao.toByteArray());
         ois = new ObjectInputStream(bai);
         // 返回生成的新对象
         clonedObj = (T) ois.readObject();
     } catch (IOException e) {
         e.printStackTrace();
     } catch (ClassNotFoundException e) {
         e.printStackTrace();
     } finally {
         // All streams opened so far are closed whether or not the copy succeeded; a failing close
         // is only logged and does not change the returned value.
         try {
             if (oos != null) {
                 oos.close();
             }
             if (ois != null) {
                 ois.close();
             }
             if (bao != null) {
                 bao.close();
             }
             if (bai != null) {
                 bai.close();
             }
         } catch (IOException e) {
             e.printStackTrace();
         }
     }
     return clonedObj;
 }
}
