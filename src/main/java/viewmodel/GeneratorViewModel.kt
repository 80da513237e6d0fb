package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.barcode.AppItem
import app.barcode.BarcodeStyling
import app.barcode.EventSettings
import app.barcode.GeoLocation
import app.barcode.ImageData
import app.barcode.WifiItem
import drawing.BarcodeContent

/**
 * Activity-scoped state of the generator: the chosen format and content type, the styling of the
 * preview and what each input screen has entered or picked, so it survives the input screens
 * being replaced and the pickers closing.
 */
class GeneratorViewModel : ViewModel() {

    /** The format key (e.g. "qrcode", "ean13") and the content type of QR codes (e.g. "wifi"). */
    data class TypeState(val format: String, val type: String)

    private val typeState = MutableLiveData(TypeState("qrcode", "text"))
    private val styling = BarcodeStyling()

    private val content = MutableLiveData<String>()
    private val selectedApp = MutableLiveData<AppItem>()
    private val wifi = MutableLiveData<WifiItem>()
    private val contact = MutableLiveData<ImageData>()
    private val phoneNumber = MutableLiveData<String>()
    private val smsMessage = MutableLiveData<BarcodeContent.SmsMessage>()
    private val geoLocation = MutableLiveData<GeoLocation>()
    private val event = MutableLiveData<EventSettings>()
    val eventSettings: LiveData<EventSettings> get() = event

    private var savedWifi: WifiItem? = null
    private var contactName = ""
    private var displayName = ""
    private var label = ""

    fun typeState(): LiveData<TypeState> = typeState

    fun setType(type: String) {
        typeState.value = TypeState(typeState.value!!.format, type)
    }

    fun setBarcodeFormat(format: String) {
        typeState.value = TypeState(format, typeState.value!!.type)
    }

    /** The styling the preview, the export and the save use; the sheets' results change it in place. */
    fun styling(): BarcodeStyling = styling

    /** The name the save screen suggests for a code of this type: a picked contact's or place's name. */
    fun nameFor(type: String): String = when (type) {
        "sms" -> contactName
        "phone" -> displayName
        "location" -> label
        else -> ""
    }

    fun getContent(): LiveData<String> = content
    fun setContent(text: String) { content.value = text }

    fun getSelectedApp(): LiveData<AppItem> = selectedApp
    fun setSelectedApp(app: AppItem) { selectedApp.value = app }

    fun getWifiLiveData(): LiveData<WifiItem> = wifi
    fun setSelectedWifi(item: WifiItem) { wifi.value = item }

    /** Keeps the network the user generated a code for, without refilling the input. */
    fun saveWifi(item: WifiItem) { savedWifi = item }

    fun getContactLiveData(): LiveData<ImageData> = contact
    fun setContact(item: ImageData) { contact.value = item }
    fun setContactName(name: String) { contactName = name }

    fun getPhoneNumberLiveData(): LiveData<String> = phoneNumber
    fun setPhoneNumber(number: String) { phoneNumber.value = number }
    fun setDisplayName(name: String) { displayName = name }

    fun getSmsMessage(): LiveData<BarcodeContent.SmsMessage> = smsMessage
    fun setSmsMessage(message: BarcodeContent.SmsMessage) { smsMessage.value = message }

    fun updateEventSettings(settings: EventSettings) {
        event.value = settings
    }

    fun getGeoLocation(): LiveData<GeoLocation> = geoLocation
    fun setGeoLocation(location: GeoLocation) { geoLocation.value = location }
    fun setLabel(text: String) { label = text }
}
