/*
 * Screen for creating a new entry or editing an existing one, holding text plus at most one image.
 * The serialized UserContent in the "user_content" extra picks the mode: null means a new row is
 * inserted through the view model, and non-null means that object is changed in place and updated.
 * Either way the result goes back through setResult under "user_content", with "is_new" or
 * "is_remove" flags where they apply. The image view's contentDescription holds the current image
 * URI string and is the state that save, delete, zoom, the text watcher and the keyboard callback
 * all read; blank means no image. Images come from a bottom-sheet gallery picker or, when it
 * reports the camera, from CameraPreviewActivity through a result launcher.
 */
package lib.wordbit.userdelivery

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.user.UserContent
import lib.page.core.util.BottomSheetGalleryPicker2
import lib.page.core.util.CLog
import lib.page.core.util.CameraPreviewActivity
import lib.page.core.util.EventLogger
import lib.page.core.util.PinchZoomActivity
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivityUserEditBinding
import lib.wordbit.popup.Popup
import lib.wordbit.utils.Extensions.getSerializableExtraCompat

/**
 * Implementing OnKeyboardVisibilityListener lets setKeyboardVisibleListener pass this activity as
 * the callback that receives each keyboard show or hide change along with the incoming content.
 */
class UserEditActivity : BaseActivity2(), OnKeyboardVisibilityListener {

    lateinit var binding: ActivityUserEditBinding
    /**
     * Created lazily on first use by calling ViewModelFactory.create with userRepository.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }
    /**
     * Last URI chosen in the gallery picker, kept so onVisibilityChanged can tell whether the
     * shown image came from the gallery; camera results do not set it.
     */
    var pickImageAbsolutePath: Uri? = null
    var galleryPicker : BottomSheetGalleryPicker2? = null
    var savedBitmap: Bitmap? = null
    var imagePath : String? = null
    /**
     * Read from the "save_msg_require" extra; only the new-entry save path checks it, showing a
     * top toast when it is true.
     */
    var finishMsgRequire : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_edit)
        // Null selects add mode; a non-null value is the existing entry being edited.
        val userContent: UserContent? = intent.getSerializableExtraCompat("user_content", UserContent::class.java)

        finishMsgRequire = intent.getBooleanExtra("save_msg_require", false)
        applyTheme()
        setUserContent(userContent)
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
            // Save is enabled on any edit, then disabled again only when the text is empty and no
            // image is attached. For example, deleting the last character while an image is still
            // set leaves save enabled.
            override fun afterTextChanged(s: Editable?) {
                // 편집 시작에 따라 하단 색상 처리
                binding.btnSave.isEnabled = true
                if (s?.length == 0) {
                    if (binding.imgView.contentDescription.isBlank()) {
                        binding.btnSave.isEnabled = false
                    }
                }
            }
        })

        // Only one image is allowed: a non-blank contentDescription shows the limit toast instead
        // of opening the picker. Save is enabled as soon as the picker opens, before anything is
        // chosen.
        binding.fieldAddImage.onThrottleClick {
            // The event name is built from the "type" extra, defaulting to "goal", e.g.
            // my_delivery_wish_image_add.
            EventLogger.sendEventLog("my_delivery_${intent.getStringExtra("type")?:"goal"}_image_add")

            if (binding.imgView.contentDescription.isBlank()) {
                pickFromCustomGallery()
                if (!binding.btnSave.isEnabled) {
                    binding.btnSave.isEnabled = true
                }
            }else{
                ToastUtil2.message(getString(R.string.picker_limit_msg))
            }
        }

        // Clearing contentDescription to an empty string is what marks "no image" for save and the
        // text watcher; save stays enabled only while text remains.
        binding.imgDelete.onThrottleClick {
            binding.imgView.setImageResource(android.R.color.transparent)
            binding.imgView.contentDescription = ""
            binding.imgView.visibility = View.GONE
            binding.imgDelete.visibility = View.GONE
            binding.fieldAddImage.background = resources.getDrawable(R.drawable.button_memo_edit_picture, null)
            if (!binding.btnSave.isEnabled) {
                binding.btnSave.isEnabled = true
            }
            if(binding.editView.text.toString().isEmpty()) {
                binding.btnSave.isEnabled = false
            }
        }

        // Passes the stored URI string from contentDescription to the zoom screen.
        binding.imgView.onThrottleClick {
            val intent = Intent(this@UserEditActivity, PinchZoomActivity::class.java)
            intent.putExtra(PinchZoomActivity.IMG_URL, it.contentDescription)
            startActivity(intent)
        }

        setKeyboardVisibleListener(this, userContent)

    }

    override fun onDestroy() {
        super.onDestroy()


    }

    // 키보드 등장 감지
    override fun onVisibilityChanged(visible: Boolean, userContent: UserContent?) {
        // Only a hide triggers a reload. Glide redraws the image when contentDescription still
        // equals either the gallery URI or the entry's original imageUrl; a camera path is
        // reloaded only if it equals one of those.
        if (!visible) {
            CLog.d("GHLEEPP", "path -> $pickImageAbsolutePath")
            if (pickImageAbsolutePath != null && binding.imgView.contentDescription?.toString() == pickImageAbsolutePath.toString()) {
                Glide.with(this).load(pickImageAbsolutePath).into(binding.imgView)

            } else {
                if (userContent != null && !userContent.imageUrl.isNullOrBlank() && binding.imgView.contentDescription?.toString() == userContent.imageUrl) {
                    Glide.with(this).load(userContent.imageUrl).into(binding.imgView)
                }
            }
        }
    }

    private fun pickFromCustomGallery() {
        // ContentResolver.refresh exists from API 26, hence the check; with read permission it
        // asks the provider to refresh the external images collection before the picker lists it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                contentResolver.refresh(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)
            }
        }

        // The null check keeps a second sheet from opening while one is showing; the dismiss
        // callback resets the field so the next tap can build a new picker.
        if (galleryPicker == null) {
            galleryPicker = BottomSheetGalleryPicker2.Builder(onImagesSelectedListener) {
                    galleryPicker = null
                }
                .peekHeight(R.dimen.peekHeight)
                .columnSize(R.dimen.columnSize)
                .setTitle(getString(R.string.select_picker))
                .build()

            galleryPicker?.show(supportFragmentManager, null)
        }
    }

    /**
     * Only the first URI is used even when several arrive. A camera choice opens
     * CameraPreviewActivity instead, and its path arrives in activityCameraResultLaunch.
     */
    private val onImagesSelectedListener = object : BottomSheetGalleryPicker2.OnImagesSelectedListener {
        override fun onImagesSelected(uris: List<Uri>, fromCamera: Boolean) {
            CLog.d("gmldus", "fromCamera   " + fromCamera)
            if (fromCamera) {
                val intent = Intent(this@UserEditActivity, CameraPreviewActivity::class.java)
                activityCameraResultLaunch.launch(intent)
                return
            }


            if (uris.isNotEmpty()) {
                binding.imgView.contentDescription = uris[0].toString()
                binding.imgView.visibility = View.VISIBLE
                binding.imgDelete.visibility = View.VISIBLE
                pickImageAbsolutePath = uris[0]

                Glide.with(this@UserEditActivity).load(uris[0]).into(binding.imgView)
                binding.fieldAddImage.background = resources.getDrawable(R.drawable.memo_edit_plus_enable, null)
            }
        }

        // The dialog's OK opens this app's details settings page, falling back to the general
        // app-management settings if no activity handles the first intent.
        override fun permissionRequest(titleRes: Int, contentRes: Int, okRes: Int) {
            Popup.showIconDialog(R.drawable.warning, titleRes, getString(contentRes), okRes, object: Popup.Listener2Button{
                override fun onClick() {
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:${packageName}"))
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()

                        val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                        startActivity(intent) }
                }
            })
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API needs. The "data_url" string extra
     * becomes contentDescription. Unlike the gallery path, pickImageAbsolutePath and the save
     * button are left untouched, and the background changes on any RESULT_OK even without data.
     */
    val activityCameraResultLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            it.data?.let { data ->
                val path = data.getStringExtra("data_url")
                binding.imgView.contentDescription = path
                binding.imgView.visibility = View.VISIBLE
                binding.imgDelete.visibility = View.VISIBLE

                Glide.with(binding.imgView).load(path).into(binding.imgView)
            }
            binding.fieldAddImage.background = resources.getDrawable(R.drawable.memo_edit_plus_enable, null)
        }
    }  
    
    /**
     * Infers keyboard visibility from the gap between the root view height and the visible window
     * frame on each layout pass.
     */
    private fun setKeyboardVisibleListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener, userContent: UserContent?) {
        binding.fieldMother.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame: Rect = Rect()
            private val baseDp = 100
            private val thresholdDp = baseDp + 48
            // Starting at true means a first layout with the keyboard already open reports
            // nothing, while a first layout without it reports a hide.
            var lastVisible: Boolean? = true // 최초 상태는 열린 상태입니다.
            override fun onGlobalLayout() {
                // Example: at density 2.75 the 148dp threshold is 407px; a 2400px root with a
                // 1500px-tall visible frame gives a gap of 900, so the keyboard counts as visible.
                val thresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp.toFloat(), binding.fieldMother.resources.displayMetrics).toInt()
                binding.fieldMother.getWindowVisibleDisplayFrame(visibleFrame)
                val heightDiff = binding.fieldMother.rootView.height - (visibleFrame.bottom - visibleFrame.top)
                val visible = heightDiff >= thresholdPx

                // Only transitions are forwarded; repeated layouts in the same state are ignored.
                if (visible == lastVisible)
                    return
                lastVisible = visible
                onKeyboardVisibilityListener.onVisibilityChanged(visible, userContent)
            }
        })
    }

    /**
     * Wires save for either add or edit mode, plus cancel, delete and the pause toggle, then
     * brings up the keyboard.
     */
    private fun setUserContent(userContent: UserContent?) {
        if (userContent == null) {
            var type = intent.getStringExtra("type")?:"goal"
            EventLogger.sendEventLog("my_delivery_${type}_add")

            // Delete is hidden in add mode because nothing has been stored yet.
            binding.btnDelete.visibility = View.GONE
            binding.btnSave.onThrottleClick {
                // A new entry needs text or an image; otherwise a hint toast is shown and nothing
                // is saved.
                if (binding.editView.length() > 0 || binding.imgView.contentDescription.isNotBlank()) {
                    if(finishMsgRequire){
                        lib.page.core.util.CLog.e("WTFWTFWTFWTFWTFWTF")
                        ToastUtil2.messageTop(
                            R.string.my_delivery_edit_save_toast,
                            0
                        )
                    }
                    val type = intent.getStringExtra("type")?:"goal"
                    val content = UserContent()
                    content.type = type
                    content.content = binding.editView.text.toString()
                    content.date = System.currentTimeMillis()
                    // A checked checkShow means paused: isUsed becomes false and endDate is
                    // stamped with the current time.
                    content.isUsed = !binding.checkShow.isChecked

                    if(binding.checkShow.isChecked) //비활성화 시에만 추가
                        content.endDate = System.currentTimeMillis()

                    val imgPath = binding.imgView.contentDescription.toString()
                    if (!imgPath.isBlank()) {
                        content.imageUrl = imgPath
                    }
                    try {
                        // The insert runs on the IO dispatcher; the returned row id becomes the
                        // entry's order before the result, with is_new set to true, is returned
                        // and the screen closes.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val id = viewModel.insertUserContent(content)
                            content.order = id.toInt()
                            CLog.w("Grace Done")

                            val intent = Intent()
                            intent.putExtra("is_new", true)
                            intent.putExtra("user_content", content)
                            setResult(RESULT_OK, intent)

                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }

                } else {
                    ToastUtil2.message(resources.getString(R.string.hint_memo_edit))
                }
            }

        }else{
            // Prefills the editor and, when there is a stored imageUrl, the image view and its
            // delete button.
            binding.editView.setText(userContent.content)
            if (!userContent.imageUrl.isNullOrBlank()) {
                binding.imgView.visibility = View.VISIBLE
                binding.imgView.contentDescription = userContent.imageUrl
                binding.imgDelete.visibility = View.VISIBLE

                Glide.with(this).load(userContent.imageUrl).into(binding.imgView)
                binding.fieldAddImage.background = resources.getDrawable(R.drawable.memo_edit_plus_enable, null)
            }


            // Mutates the passed-in object and returns that same object under "user_content".
            binding.btnSave.onThrottleClick {
                userContent.content = binding.editView.text.toString()

                if(binding.checkShow.isChecked) //비활성화 시에만 추가
                    userContent.endDate = System.currentTimeMillis()

                userContent.isUsed = !binding.checkShow.isChecked

                // A blank image path clears the item's previous imageUrl and its backed-up copy, so a
                // restore does not bring the removed image back.
                val imgPath = binding.imgView.contentDescription.toString()
                if (!imgPath.isBlank()) {
                    userContent.imageUrl = imgPath
                } else {
                    userContent.imageUrl = ""
                    userContent.backupId = ""
                }

                viewModel.updateUserContent(userContent)

                val intent = Intent()
                intent.putExtra("user_content", userContent)
                setResult(RESULT_OK, intent)

                finish()
            }
        }

        binding.btnCancel.onThrottleClick {
            finish()
        }
        // Focuses the editor and asks for the soft keyboard implicitly so typing can begin right
        // away.
        binding.editView.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editView, InputMethodManager.SHOW_IMPLICIT)

        // 항목 삭제
        binding.btnDelete.onThrottleClick {
            val mType = when(intent.getStringExtra("type")?:"goal"){
                "goal" -> {
                    getResources().getString(R.string.my_delivery_main_mylist_title)
                }
                "wish" -> {
                    getResources().getString(R.string.my_delivery_main_mywish_title)
                }
                "todo" -> {
                    getResources().getString(R.string.my_delivery_main_mytodo_title)
                }
                else -> { getResources().getString(R.string.my_delivery_main_mylist_title) }
            }

            // On confirm, the entry is deleted through the view model when one exists, and
            // "is_remove" with the content is returned.
            Popup.showConfirmDialog(getResources().getString(R.string.setting_reset_all_dialog_description), object : Popup.Listener2Button {
                override fun onClick() {
                    userContent?.let {
                        viewModel.onDeleteItem(userContent)
                    }
                    val intent = Intent()
                    intent.putExtra("is_remove", true)
                    intent.putExtra("user_content", userContent)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }

        //일시중단 여부 설정
        binding.checkShow.isChecked = !(userContent?.isUsed?:true)

        // The toggle re-enables save when text or an image is present. In edit mode it also flips
        // isUsed and writes through the repository on IO at once; a later save sets isUsed again
        // from the checkbox.
        binding.checkShow.setOnCheckedChangeListener { buttonView, isChecked ->
            if (binding.editView.text.toString().isNotEmpty() || binding.imgView.contentDescription.isNotEmpty()) {
                binding.btnSave.isEnabled = true
            }
            lifecycleScope.launch(Dispatchers.IO) {
                userContent?.let {
                    it.isUsed = !it.isUsed
                    viewModel.repository.updateUserContent(it)
                }
            }
        }
    }

    //테마 색상 적용
    fun applyTheme() {
        // The title takes the theme's highlight color as its background and its text from the
        // "type" extra; an unknown type keeps the layout's own title text.
        binding.textTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        when(intent.getStringExtra("type")?:"goal"){
            "goal" -> {
                binding.textTitle.text = getResources().getString(R.string.my_delivery_main_mylist_title)
            }
            "wish" -> {
                binding.textTitle.text = getResources().getString(R.string.my_delivery_main_mywish_title)
            }
            "todo" -> {
                binding.textTitle.text = getResources().getString(R.string.my_delivery_main_mytodo_title)
            }
            else -> {

            }
        }
    }


    /**
     * Makes a unique .jpg in the app-specific Pictures directory with a timestamped prefix, and
     * createTempFile adds random characters before the suffix. The absolute path is kept in
     * imagePath. A null directory makes createTempFile use the system temp directory, and a failed
     * create throws IOException.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        CLog.e("File Path : " + image.absolutePath)
        imagePath = image.absolutePath
        return image
    }

}
