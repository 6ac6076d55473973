package com.obtarel.trueshredder.wipe;

import java.io.File;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;

final class FileDeleter implements Callable<Boolean> {
   final String path;

   FileDeleter(String path) {
      this.path = path;
   }

   @Override
   public Boolean call() {
      return this.deleteFile();
   }

   /**
    * Exceptions are printed and swallowed: true is returned once the path is deleted, false when the
    * delete throws.
    */
   public final boolean deleteFile() {
      try {
         FileUtils.forceDelete(new File(this.path));
         return true;
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      return false;
   }
}
