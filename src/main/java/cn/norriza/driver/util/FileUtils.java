/*
 * Names and locates image files: it gives a File under the app cache's images folder, resolves a
 * file-system path from a file or content Uri, and builds timestamped .jpg names. The first two
 * read App.instance, so the application must be created before they run.
 */
package cn.norriza.driver.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.norriza.driver.app.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class FileUtils {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyMMdd-HHmmss-SSS" );
    private static final Random random = new Random();

    public static File createImageFile( String fileName ) {
        File dir = new File( App.instance.getCacheDir(), "images" );
        // Creates the folder on first use; the image file itself is only named here, not created.
        if ( !dir.exists() ) {
            dir.mkdirs();
        }
        return new File( dir, fileName );
    }

    public static String getPathFromUri( Uri uri ) {
        // A null Uri gives "", but an unknown scheme or a failed or empty query gives null, so
        // callers must handle both.
        if ( uri == null ) {
            return "";
        }
        String fileName = null;
        String scheme = uri.getScheme();
        if ( scheme == null ) {
            fileName = uri.getPath();
        } else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            fileName = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            // Reads the MediaStore DATA column; when the provider lacks it, getColumnIndex returns
            // -1 and the result stays null.
            Cursor cursor = App.instance.getContentResolver().query( uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null );
            if ( cursor != null ) {
                if ( cursor.moveToFirst() ) {
                    int columnIndex = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( columnIndex > -1 ) {
                        fileName = cursor.getString( columnIndex );
                    }
                }
                cursor.close();
            }
        }

        return fileName;
    }

    public static String generateFileName( String suffix ) {
        final String timestamp = dateFormat.format( new Date() );
        // Always two digits, 10 to 99, placed straight after the yyMMdd-HHmmss-SSS timestamp and
        // before "-" + suffix + ".jpg".
        final int randomInt = random.nextInt( 90 ) + 10;
        return timestamp + randomInt + "-" + suffix + ".jpg";
    }
}
