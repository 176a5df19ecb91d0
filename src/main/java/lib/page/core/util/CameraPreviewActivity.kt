package lib.page.core.util

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import lib.page.core.BaseActivity2
import lib.page.core.util.ViewExtensions.onThrottleClick

/**
 * Takes one photo with the back camera and stores it in the device's images. Returns RESULT_OK
 * with the stored image's uri as "data_url"; closing without a photo returns RESULT_CANCELED.
 */
class CameraPreviewActivity : BaseActivity2() {

    private lateinit var controller: LifecycleCameraController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val previewView = PreviewView(this)
        val shutter = TextView(this).apply {
            text = "Take photo"
            setTextColor(0xFF1A1A20.toInt())
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(48, 32, 48, 32)
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(0xFF000000.toInt())
            addView(previewView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(shutter, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = 96 })
        })

        controller = LifecycleCameraController(this)
        try {
            controller.bindToLifecycle(this)
            previewView.controller = controller
        } catch (e: Exception) {
            CLog.e("CameraPreview", "camera unavailable: ${e.message}")
        }

        shutter.onThrottleClick { takePhoto() }
    }

    private fun takePhoto() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val output = ImageCapture.OutputFileOptions.Builder(
            contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        ).build()
        controller.takePicture(output, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val uri = outputFileResults.savedUri ?: return
                    setResult(RESULT_OK, Intent().putExtra("data_url", uri.toString()))
                    finish()
                }

                override fun onError(exception: ImageCaptureException) {
                    CLog.e("CameraPreview", "capture failed: ${exception.message}")
                }
            })
    }
}
