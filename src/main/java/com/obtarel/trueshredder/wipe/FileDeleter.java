package com.obtarel.trueshredder.wipe;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;

final class FileDeleter implements Callable {
   final String path;

   FileDeleter(String path) {
      this.path = path;
   }

   @Override
   public Object call() {
      return this.deleteFile();
   }

   /**
    * Exceptions are printed and swallowed, and false is returned on every path.
    */
   public final boolean deleteFile() {
      try {
         FileUtils.forceDelete(new File(this.path));
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return false;
   }
}
