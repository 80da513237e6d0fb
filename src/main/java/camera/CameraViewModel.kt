package camera

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Gets the camera provider once and hands it to the scanner screen when it is ready. */
class CameraViewModel(application: Application) : AndroidViewModel(application) {

    private val provider = MutableLiveData<ProcessCameraProvider>()

    val cameraState: LiveData<ProcessCameraProvider> get() = provider

    init {
        val future = ProcessCameraProvider.getInstance(application)
        future.addListener({ provider.value = future.get() }, ContextCompat.getMainExecutor(application))
    }
}
