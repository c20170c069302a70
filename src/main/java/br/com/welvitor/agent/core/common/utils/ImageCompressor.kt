/*
 * Shrinks a photo file in place. It first reads only the image bounds to choose a sample size,
 * then decodes the subsampled bitmap. It bakes the EXIF rotation into the pixels and overwrites
 * the same file as JPEG at quality 80.
 */
package br.com.welvitor.agent.core.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

object ImageCompressor {

    fun compress(file: File) {
        val path = file.absolutePath
        val calculateSizeOnlyOptions = BitmapFactory.Options().apply {
            this.inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, and no pixel memory
        // is allocated.
        BitmapFactory.decodeFile(path, calculateSizeOnlyOptions)
        val inSampleSize =
            calculateInSampleSize(calculateSizeOnlyOptions.outWidth, calculateSizeOnlyOptions.outHeight)
        val loadBitmapOptions = BitmapFactory.Options().apply {
            this.inJustDecodeBounds = false;
            this.inSampleSize = inSampleSize;
        }
        var bitmap = BitmapFactory.decodeFile(path, loadBitmapOptions)

        val exif = ExifInterface(file)
        val orientation: Int = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // For normal or mirrored orientations the matrix stays identity, so no rotation is
        // applied.
        val matrix: Matrix = getMatrixForOrientation(orientation)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // Opening the stream truncates the original file, so its old contents are lost even if
        // compression fails.
        FileOutputStream(file).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        }
    }

    private fun getMatrixForOrientation(orientation: Int): Matrix {
        val matrix = Matrix()
        when (orientation) {
            // Mirrored codes are left unrotated.
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)

            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)

            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        return matrix
    }

    // Downsamples by a factor of 3 when the smaller side is large
    private fun calculateInSampleSize(outWidth: Int, outHeight: Int) : Int {
        val size = if (outHeight < outWidth) outHeight else outWidth
        // Integer division sets the cutoff between 2162 and 2163 px on the shorter side. A
        // 4000x3000 photo has a shorter side of 3000, and 3000 / 3 = 1000 > 720, so it gets 3. A
        // 2160 px side gives 720 and keeps full size.
        return if (size / 3 <= 720) 1 else 3
    }
}
