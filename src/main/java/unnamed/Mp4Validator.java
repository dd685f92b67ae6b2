/*
 * Classifies an MP4 file by its name, existence, length and box list, logging the reason for each
 * result other than a complete file. validateFile does the cheap checks first, then opens the file
 * read-only and hands it to validate. validate decides between complete, recoverable, too small
 * and badly formed.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class Mp4Validator {
   public static Mp4Status validate(Mp4Box root, String fileName, long fileLength) {
       Box mdat = root.findBox("mdat");
      // A complete root wins over every other check; only a .tmp suffix changes the result in that
      // case.
      if (root.isComplete()) {
         return !fileName.endsWith(".tmp") ? Mp4Status.NOT_BROKEN : Mp4Status.VALID_TMP_FILE;
      } else if (mdat == null) {
         logDiagnostics(root, fileName, fileLength, "no mdat");
         return Mp4Status.BAD_FORMAT;
      } else if (!(mdat.getSize() >= 524288L)) {
         logDiagnostics(root, fileName, fileLength, "too small mdat");
         return Mp4Status.TOO_SMALL;
      } else {
         logDiagnostics(root, fileName, fileLength, "RECOVERABLE!");
         return Mp4Status.RECOVERABLE;
      }
   }

   /**
    * Each box is logged as type:size, plus "*" if truncated and "+" if 64-bit sized. For example:
    * "no mdat a.mp4 900 ftyp:24 moov:800* ".
    */
   public static void logDiagnostics(Mp4Box root, String fileName, long fileLength, String action) {
      StringBuilder builder = new StringBuilder(action);
      builder.append(" ");
      builder.append(fileName);
      builder.append(" ");
      builder.append(fileLength);
      builder.append(" ");
       ArrayList boxes = root.boxes;
       int size = boxes.size();
       for (int i = 0; i < size; i++) {
           Box box = (Box) boxes.get(i);
           builder.append(box.type);
           builder.append(":");
           builder.append(box.getSize());
           if (box.truncated) {
               builder.append("*");
           }
           if (box.largeSize) {
               builder.append("+");
           }
           builder.append(" ");
       }

      AppLog.log(1, builder.toString());
   }

   public static Mp4Status validateFile(File file) {
      RandomAccessFile input = null;
      try {
         String name = file.getName();
         // The name check runs before the existence check, so a file named like a repair output is
         // reported as such even if it is missing.
         if (name.endsWith("_fixed.mp4") || name.endsWith("_brilevan.mp4") || name.startsWith("BrileVan_")) {
            AppLog.log(1, file.toString() + " (un)repaired file");
            return Mp4Status.REPAIR_RESULT;
         }

         if (!file.exists()) {
            AppLog.log(1, file.toString() + " doesn't exist");
            return Mp4Status.MISSING_FILE;
         }

         if (file.length() == 0L) {
            AppLog.log(1, file.toString() + " empty file");
            return Mp4Status.EMPTY_FILE;
         }

         input = new RandomAccessFile(file, "r");
         return validate(new Mp4Box(input), file.getName(), file.length());
      } catch (IOException e) {
         // Opening can still fail after the exists check passed; that case is reported as missing,
         // and any other I/O error as IO_ERROR.
         if (e instanceof FileNotFoundException) {
            AppLog.log(1, file.toString() + " file not found exception");
            return Mp4Status.MISSING_FILE;
         }

         AppLog.log(1, file.toString() + " exception: " + e);
         return Mp4Status.IO_ERROR;
      } finally {
         // Close failures are ignored so they cannot replace the status already returned.
         if (input != null) {
            try {
               input.close();
            } catch (IOException ignored) {
            }
         }
      }
   }
}
