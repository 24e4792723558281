/*
 * Shows the signed-in account's avatar, name, email, phone and gender, and lets the user rename
 * the account, open the gender and password screens, pick a new avatar from the gallery and log
 * out. initData loads the account through the view model into `user` and draws the avatar, and
 * initView fills the text rows and wires the click handlers. initUserInfo reads `user`, so its
 * rows are filled only if initData has run first. A gallery pick returns in onActivityResult,
 * where the image is decoded, shrunk and saved to an app file. It is then uploaded through ApiNet,
 * and the returned object name is written to `user` and the local database before the avatar is
 * reloaded.
 */
package com.jallatra.clear.ui.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivityAccountBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User
import com.jallatra.clear.net.ApiNet
import com.jallatra.clear.sex.SexActivity
import com.jallatra.clear.ui.login.LoginActivity
import com.jallatra.clear.ui.updatepsd.UpdatePasswordActivity
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.InputDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AccountActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; because it is lateinit, touching it earlier throws.
     */
    lateinit var binding: ActivityAccountBinding
    private lateinit var viewModel: AccountViewModel
    /**
     * Null means no stored account, which initPhoto treats as an invalid login. The upload
     * callbacks read and change it from background threads.
     */
    var user: User? = null
    /**
     * A single-entry menu holding the confirm string, used by the logout BottomMenu; it stays null
     * until initUserInfo runs.
     */
    var modeLs: Array<String>? = null
    var roundedCorners = RoundedCorners(50)
    /**
     * Circle-crop transform applied to each avatar load in this class, both the remote picture and
     * the default mipmap.
     */
    var options: RequestOptions =
        RequestOptions.bitmapTransform(CircleCrop())

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * launched screen has returned.
     */
    private val CAMERA_REQ_CODE = 1
    private val ALBUM_REQ_CODE = 2
    private val CROP_REQ_CODE = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, false)
        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //轉上一頁
        binding.titleView.centerTitleTv.text = getString(R.string.account)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener(View.OnClickListener {
            finish()
        })
        //轉自訂寫好的Modelview
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    /**
     * With a stored object name the avatar comes from ApiNet.loadPic; with none, or with no
     * account, the bundled image is shown instead. A null user also means the session is gone, so
     * the user is sent back to login.
     */
    fun initPhoto() {
        if (user != null) {
            if (user?.headObjectName != null) {
                ApiNet.loadPic(this, user!!.headObjectName!!, binding.imgSelectPic, options)
            } else {
                Glide.with(this).load(R.mipmap.clear_hearing)
                    .apply(options)
                    .into(binding.imgSelectPic)
            }
        } else {
            Glide.with(this).load(R.mipmap.clear_hearing)
                .apply(options)
                .into(binding.imgSelectPic)
            ToastUtils.showLong(getString(R.string.login_invalid))
            // Starting login and then finishing the other activities leaves the login screen as
            // the only one open.
            ActivityUtils.startActivity(LoginActivity::class.java)
            ActivityUtils.finishOtherActivities(LoginActivity::class.java)
        }
    }


    /**
     * Rows whose value is null are hidden rather than shown empty. Gender maps 0 to the man string
     * and 1 to the woman string; any other value, for example 2, shows the secrecy string. If
     * `user` is null nothing is filled in.
     */
    private fun initUserInfo() {
        modeLs = arrayOf(getString(R.string.sure))
        if (user != null) {
            binding.tvAccountName.text = user?.userName

            if (user?.email != null) {
                binding.tvEmail.text = user?.email
            } else {
                binding.itemViewEmail.visibility = View.GONE
            }

            if (user?.mobile != null) {
                binding.tvPhone.text = user?.mobile
            } else {
                binding.itemViewPhone.visibility = View.GONE
            }
            if (user != null && user!!.gender == 0) {
                binding.tvSex.text = getString(R.string.man)
            } else if (user != null && user!!.gender == 1) {
                binding.tvSex.text = getString(R.string.woman)
            } else {
                binding.tvSex.text = getString(R.string.radio_secrecy)
            }

        }

    }

    override fun initData() {
        super.initData()
        // `user` must be assigned before initPhoto, which decides between the remote avatar, the
        // default image and the login redirect from it.
        user = viewModel.queryAccount()
        initPhoto()

    }

    override fun initView() {
        super.initView()
        initUserInfo()
        // The phone row gets no click listener, so tapping it does nothing; the email row is wired
        // to updateTheEmail.
        binding.itemViewSex.visibility = View.VISIBLE
        binding.itemViewUpdatePsd.visibility = View.VISIBLE
        binding.logOffBt.visibility = View.VISIBLE
        binding.emailEnterImg.visibility = View.INVISIBLE
        binding.phoneEnterImg.visibility = View.INVISIBLE
        binding.userNameEnterImg.visibility = View.VISIBLE
        binding.itemViewAccountName.setOnClickListener(this)
        binding.itemViewEmail.setOnClickListener(this)
        binding.itemViewSelectPic.setOnClickListener(this)
        binding.itemViewSex.setOnClickListener(this)
        binding.itemViewUpdatePsd.setOnClickListener(this)
        binding.logOffBt.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against the binding's own instances, so only the listeners
        // set in initView lead anywhere.
        if (v === binding.itemViewAccountName) {
            updateUserName()
        } else if (v === binding.itemViewEmail) {
            updateTheEmail()
        } else if (v === binding.itemViewSelectPic) {
            goSelectPic()
        } else if (v === binding.itemViewSex) {
            updateUserSex()
        } else if (v === binding.itemViewUpdatePsd) {
            updateUserPsd()
        } else if (v === binding.logOffBt) {
            exitLogin()
        }
    }


    /**
     * Confirming the single menu entry asks the view model to log out. Only the success callback
     * acts: it wipes the local tables and restarts at login.
     */
    private fun exitLogin() {
        //登出
        BottomMenu.show(modeLs)
            .setMessage(getString(R.string.exit_login_tip))
            .setTitle(getString(R.string.warn))
            .setCancelButton(getString(R.string.cancel))
            .setCancelable(false)
            .setOnMenuItemClickListener { dialog, text, index ->
                viewModel.exitLogin({ //退出登入成功
                    // Local tables are cleared before the login screen opens, so the next session
                    // finds no stored account. The reply comes on a network thread: the screens
                    // change on the main one.
                    runOnUiThread {
                        DbUtils.clearAllTable(this)
                        ActivityUtils.startActivity(LoginActivity::class.java)
                        ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                    }
                }, {
                })
                false
            }
    }

    private fun updateUserPsd() {
        //修改密碼
        ActivityUtils.startActivity(UpdatePasswordActivity::class.java)
    }

    private fun updateUserSex() {
        //修改性別
        ActivityUtils.startActivity(SexActivity::class.java)
    }

    private fun updateTheEmail() {
    }

    /**
     * The input dialog is prefilled with the current name, or an empty string when there is no
     * account.
     */
    fun updateUserName() {
        InputDialog(
            getString(R.string.acccount_name), "", getString(R.string.save), getString(
                R.string.cancel
            ), user?.userName ?: ""
        )
            .setCancelable(false)
            .setOkButton { baseDialog, v, inputText ->
                if (inputText.isNotEmpty()) {
                    //開始更新使用者資料
                    user?.userName = inputText
                    if (user != null) {
                        viewModel.updateUser(user!!, {
                            // The callback may arrive off the main thread, so the name label is
                            // changed on the UI thread.
                            runOnUiThread {
                                binding.tvAccountName.text = user?.userName
                            }
                            ToastUtils.showLong(getString(R.string.update_user_success))
                        }, {
                            // The rejected name is dropped for the stored one.
                            user = viewModel.queryAccount()
                            ToastUtils.showLong(getString(R.string.user_name_update_fail))
                        })
                    }
                } else {
                    ToastUtils.showLong(getString(R.string.name_not_null))
                }
                false
            }.show()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQ_CODE && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == CAMERA_REQ_CODE && resultCode == Activity.RESULT_CANCELED) {
            //放棄儲存取消(不動作)
        } else if (requestCode == ALBUM_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // Gallery results skip cropping: the picked image goes straight to decode, shrink,
            // save and upload, all on a worker thread.
            val uri = data?.data
            Thread {
                val bitmap = contentResolver.openInputStream(
                    uri!!
                ).use { BitmapFactory.decodeStream(it) }
                // Decodes again at a sample size of 10, so each side shrinks about tenfold: a
                // 4000x3000 photo ends near 400x300 before it is saved and uploaded. A file that
                // is no picture gives no bitmap, so nothing is saved or uploaded.
                val compressBySampleSize = ImageUtils.compressBySampleSize(bitmap, 10)
                // Path is null when the bitmap could not be decoded or saveImage failed, and in
                // that case no upload is started.
                val path = compressBySampleSize?.let { saveImage("pt_icon", it) }
                Thread.sleep(1000)
                if (path != null) {
                    ApiNet.uploadFile({
                        if (user != null) {
                            // The server reply's object name becomes the new avatar reference.
                            user?.headObjectName = it.objectName
                        }
                        // Persisting the user means the next queryAccount call returns the new
                        // avatar name.
                        DbUtils.updateUser(user, this)
                        ToastUtils.showLong(getString(R.string.upload_success))


                        // Image loading into the view is posted to the main thread because this
                        // callback runs on a network thread.
                        runOnUiThread {
                            ApiNet.loadPic(
                                this,
                                user!!.headObjectName!!,
                                binding.imgSelectPic,
                                options
                            )
                        }
                    }, {

                    }, File(path))
                }
                LogUtils.d("PPPPPPP----$path")
            }.start()
        } else if (requestCode == CROP_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // Reads the file the crop screen wrote at uritempFile. A null uritempFile or an
            // unreadable file throws, and the catch only prints the message, so no upload happens.
            try {
                val bitmap =
                    contentResolver.openInputStream(
                        uritempFile!!
                    ).use { BitmapFactory.decodeStream(it) }
                // Here decoding and saving run on the main thread, and only the upload is moved to
                // a worker thread.
                val path = saveImage("pt_icon", bitmap)
                if (path != null) {
                    Thread {
                        ApiNet.uploadFile({
                            if (user != null) {
                                user?.headObjectName = it.objectName
                            }
                            DbUtils.updateUser(user, this)
                            ToastUtils.showLong(getString(R.string.upload_success))
                            runOnUiThread {
                                ApiNet.loadPic(
                                    this,
                                    user!!.headObjectName!!,
                                    binding.imgSelectPic,
                                    options
                                )
                            }
                        }, {

                        }, File(path))
                    }.start()
                    LogUtils.d("PPPPPPP----$path")
                }
            } catch (e: Exception) {
                println(e.message)
            }
        }
    }

    /**
     * Writes the bitmap into a Weiyi folder under the app's external files path and returns the
     * absolute path, or null on IOException. Both callers pass "pt_icon", so each save replaces
     * the previous file.
     */
    fun saveImage(name: String, bmp: Bitmap): String? {
        val storageDir = File(PathUtils.getExternalAppFilesPath() + "/Weiyi")
        if (!storageDir.exists()) {
            // mkdir creates only this last folder level, so the parent app path must already
            // exist.
            storageDir.mkdir()
        }
        val imageFile = File(storageDir, "$name.jpg")
        try {
            val fOut = FileOutputStream(imageFile)
            // The bytes are PNG despite the .jpg name; PNG ignores the quality argument of 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)
            fOut.flush()
            fOut.close()
            return imageFile.absolutePath
        } catch (e: IOException) {
            Log.d("Save-Path", e.localizedMessage)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Target file for the crop screen's output, set by the cropPhoto methods and read by the crop
     * result branch.
     */
    private var uritempFile: Uri? = null

    /**
     * Builds a square crop request with 600x600 output. return-data false asks for the result to
     * go to the output file rather than into the intent. On Android 10 and later the target is the
     * public Pictures folder, and on older versions it is the external cache.
     */
    fun cropPhoto(fileUri: Uri, isTakePhoto: Boolean) {
        val intent = Intent("com.android.camera.action.CROP")
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "crop_image.jpg"
            )
        } else {
            File(externalCacheDir, "crop_image.jpg")
        }

        // Only a camera photo sets a new output target; otherwise uritempFile keeps whatever value
        // it held before.
        if (isTakePhoto) {
            uritempFile = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile)
        }

        intent.setDataAndType(fileUri, "image/*") // 使用传入的 fileUri 参数

        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1) // 裁切框比例
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 600) // 裁切后输出图片尺寸
        intent.putExtra("outputY", 600)
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        val resInfoList =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)


        // Every activity that can handle the crop intent receives read and write access to the
        // output URI, since the system cannot know in advance which one the user will pick.
        for (resInfo in resInfoList) {
            val packageName: String = resInfo.activityInfo.packageName
            grantUriPermission(
                packageName, uritempFile,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }

        // When no crop activity is installed nothing is started, so no crop result ever arrives.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CROP_REQ_CODE)
        }
    }


    /**
     * Same crop request at 300x300, writing to small.jpg in the app's external documents folder.
     * It sets uritempFile unconditionally before launching, so the crop result branch reads this
     * file.
     */
    private fun cropPhoto(uri: Uri) {
        //呼叫系統裁切功能
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 300)
        intent.putExtra("outputY", 300)
        uritempFile = Uri.parse(
            "file:///" + PathUtils.getExternalAppDocumentsPath()
                    + "/small.jpg"
        )
        println("uritempFile => $uritempFile")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        val resInfoList = packageManager
            .queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
        for (resInfo in resInfoList) {
            val packageName = resInfo.activityInfo.packageName
            grantUriPermission(packageName, uritempFile,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CROP_REQ_CODE)
        }
    }

    /**
     * The result returns with ALBUM_REQ_CODE and is handled without cropping in onActivityResult.
     */
    private fun goSelectPic() {
        //開啟相簿
        val choosePhoto_intent = Intent(Intent.ACTION_PICK)
        choosePhoto_intent.type = "image/*"
        startActivityForResult(choosePhoto_intent, ALBUM_REQ_CODE)

    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
