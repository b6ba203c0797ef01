/*
 * Declares only a private constructor, so no instance of it can be created.
 */
package ru.welvivel.chat.sfs;

public class SFSFactory {

   private SFSFactory() {
      // non instance
   }
   
}
