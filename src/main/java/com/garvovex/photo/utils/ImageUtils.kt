/*
 * Converts images between Base64 text and Bitmaps, finds the public Pictures folder, asks the
 * system media scanner to index a saved file, and stretches a bitmap onto a canvas of fixed size.
 * The helpers keep no state of their own. Media scanning and colour lookup use the global
 * application returned by Utils.getApp().
 */
package com.garvovex.photo.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Base64

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils

import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {

    /**
     * base64转为bitmap
     * @param base64Data base64字符串
     * @return bitmap
     */
    fun base64ToBitmap(base64Data: String?): Bitmap {
        // Decodes with Base64.DEFAULT, the same flag bitmapToBase64 uses to encode, so strings it
        // produces round-trip.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * bitmap转为基64
     * @param filePath 文件路径
     * @return base64字符串
     */
    fun bitmapToBase64(filePath: String?): String {
        // The file is re-encoded as lossless PNG whatever its format on disk; the quality value
        // 100 has no effect for PNG.
        val bitmap = BitmapFactory.decodeFile(filePath)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos) // Bitmap 压缩
        val bytes = baos.toByteArray()
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }


    fun getPicturesDir(): File {
        val file =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The mkdirs result is not checked, so the same File is returned whether or not creation
        // succeeded.
        if (!file.isDirectory) {
            file.mkdirs()
        }
        return file
    }



    fun scanFile(context: Context, file: File) {
        try {
            // Both the scan broadcast and a MediaScannerConnection request are sent for the same
            // path; an exception from either is caught and only printed.
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri: Uri = Uri.fromFile(file)
            scanIntent.data = uri
            context.sendBroadcast(scanIntent)
            MediaScannerConnection.scanFile(
                Utils.getApp(),
                arrayOf(file.path),
                null,
                ScanCompletedListener {

                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun scanFileWithApp(file: File) {
        scanFile(Utils.getApp(), file)
    }


    /**
     * 拉伸到指定宽高bitmap，可以设置背景色
     */
    fun scaleBitmapWithBackground(
        bitmap: Bitmap,
        newWidth: Int,
        newHeight: Int,
        backgroundColor: Int?
    ): Bitmap {
        // The output is always ARGB_8888, whatever the config of the source bitmap.
        val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(scaledBitmap)
        // backgroundColor is a colour resource id resolved through ContextCompat.getColor; null
        // leaves the canvas transparent.
        backgroundColor?.let {
            canvas.drawColor(ContextCompat.getColor(Utils.getApp(), it))
        }
        val matrix = Matrix()
        // The axes scale independently, so aspect ratio is not kept: a 200x100 source drawn into
        // 100x100 gets scaleX 0.5 and scaleY 1.0.
        val scaleX = newWidth.toFloat() / bitmap.width
        val scaleY = newHeight.toFloat() / bitmap.height
        matrix.postScale(scaleX, scaleY)

        canvas.drawBitmap(bitmap, matrix, null)
        return scaledBitmap
    }
}
