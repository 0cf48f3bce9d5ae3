/*
 * Shows the splash layout and decides where the app goes next, while also moving stored settings
 * and book files into the current storage. The observer registered first turns each SplashUiModel
 * into navigation: an error opens login, a completed login triggers a token fetch, and otherwise
 * the app goes to the main or login screen. Later steps run an auto-login with saved credentials,
 * carry display and background settings across, import books listed under a saved directory using
 * a local database, and on the first repository emission match the app's documents folder against
 * the stored books. Most persistence runs in viewModelScope coroutines, so it can finish after
 * this activity has navigated away.
 */
package jp.co.talvaza.activity.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.databinding.ActivitySplashBinding
import jp.co.talvaza.activity.pdf_reader.PdfPageProvider
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.splash.model.SplashUiModel
import app.core.InjectableActivity
import app.core.SplashViewModel
import app.core.addExtraBookSetting
import app.core.books
import app.core.delExtraBook
import app.core.fetchToken
import app.core.login
import app.core.saveBackground
import app.core.saveDisplay
import app.pdf.PdfRendererProvider
import app.settings.proto.MyBooksMenuTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import database.DatabaseAccess
import java.io.File

/**
 * Hilt injects this activity, and the lint suppression allows a custom splash activity.
 */
@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : InjectableActivity() {

    /**
     * Scoped to this activity, so the coroutines launched in viewModelScope below last as long as
     * the view model, not just this onCreate call.
     */
    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Guards the repository collector so the folder sync runs only on the first emission after
     * onCreate sets it to true.
     */
    var firstBoot = false

    /**
     * The lint suppression covers the preference editors created below, each of which is committed
     * with apply.
     */
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned binding is not kept; the layout is only shown while the routing and
        // migration work runs.
        DataBindingUtil.setContentView<ActivitySplashBinding>(
            this@SplashActivity,
            R.layout.activity_splash
        )

        // Captured so the login route can forward the ApiErrorLogout flag this splash was started
        // with.
        val intent = getIntent()
        // Each state update is handled here; the initial EMPTY state is ignored so no navigation
        // happens before a real result arrives.
        viewModel.uiState.observe(this@SplashActivity) { uiModel ->

            uiModel.error?.let { apiError ->
                val errorMessageResId = apiError.toStringRes()
                AppLogger.logger.error(getString(errorMessageResId)) // ログ出力
                Toast.makeText(this, errorMessageResId, Toast.LENGTH_SHORT).show() // 通知

                // The error path starts LoginActivity without calling finish, unlike the non-error
                // routes below.
                startActivity(Intent(this, LoginActivity::class.java))
            } ?: run {
                // エラーがなく、かつ初期値でない場合のみ処理を進める
                if (uiModel != SplashUiModel.EMPTY) {
                    // 通常のフロー（ログイン済み or 未ログイン）
                    if (uiModel.isLoginCompleted) {
                        // A completed login leads to a token fetch instead of navigation;
                        // navigation happens only on a later state whose isLoginCompleted is
                        // false.
                        viewModel.viewModelScope.launch {
                            viewModel.fetchToken()
                        }
                    } else {
                        // With a token the user goes straight to the main screen; without one,
                        // login opens with ApiErrorLogout copied from the launching intent,
                        // defaulting to false.
                        if (uiModel.hasToken()) {
                            val mainActivityIntent = Intent(this, MainActivity::class.java)
                            startActivity(mainActivityIntent)
                        } else {
                            val loginIntent = Intent(this, LoginActivity::class.java)
                            loginIntent.putExtra(
                                "ApiErrorLogout",
                                intent.getBooleanExtra("ApiErrorLogout", false)
                            )
                            startActivity(loginIntent)
                        }
                        // Runs on both the main and login routes, so the splash is removed from
                        // the back stack there.
                        finish() // アクティビティを終了
                    }
                }
            }
        }

        // Holds the saved credentials, reader options and SavePath read by the steps below.
        val preferenceSetting = getSharedPreferences("PreferenceSetting", MODE_PRIVATE)
        // Auto-login runs only when both the address and the password are stored.
        val mailAddress = preferenceSetting.getString("Address", null)
        val password = preferenceSetting.getString("PassWord", null)

        // データの読み込み
        val shelfShows = preferenceSetting.getBoolean("ShelfShow", true)    // 本棚表示
        // A value of 2 selects display mode 1 further down.
        val bookMode = preferenceSetting.getInt("BookMode", 1)
        // Rescales a stored 0–210 value to 0–100 with integer division; for example, 105 becomes
        // 105*100/210 = 50, and the default 210 becomes 100.
        val brightness = preferenceSetting.getInt("Brightness", 210) * 100 / 210
        val fastPaging = preferenceSetting.getBoolean("FastPaging", false)
        val bookshelfNo = preferenceSetting.getInt("BookshelfImageIndex", 0) // 本棚背景画像 0 - 3 (BookshelfImage)

        // 自動ログイン
        if (mailAddress != null && password != null) {

            // The log records only the address; the password is not written.
            AppLogger.logger.info("自動ログイン:" + mailAddress.toString())

            // The strings are captured by the coroutine, so the login still uses them after the
            // preferences are cleared just below.
            viewModel.viewModelScope.launch {
                viewModel.login(mailAddress, password)
            }

            // Both credentials are cleared right after the login starts, not after it succeeds, so
            // these preferences trigger at most one auto-login.
            val editor = preferenceSetting.edit()
            editor.putString("Address", null)
            editor.putString("PassWord", null)
            editor.apply()

            // Copies the fast-paging flag into the reader's own preference file under
            // pageFastForwardEnabled.
            val pdfPageSettingPrefs = getSharedPreferences("PdfPageSettingPref", MODE_PRIVATE)
            val pdfPageEditor = pdfPageSettingPrefs.edit()
            pdfPageEditor.putBoolean("pageFastForwardEnabled", fastPaging)
            pdfPageEditor.apply()

            // Hiding the shelf or bookMode 2 gives display mode 1, and anything else gives 0; for
            // example, shelf shown with bookMode 1 gives 0.
            val displayMode = if (!shelfShows || bookMode == 2) 1 else 0
            viewModel.viewModelScope.launch {
                // forNumber maps the protobuf enum number, which here can only be 0 or 1.
                viewModel.saveDisplay(
                    MyBooksMenuTypes.DisplayState.forNumber(displayMode)
                )
            }

            // Indexes 0–3 map to the four backgrounds; any other stored value falls back to
            // NATURAL, the same as 0.
            val backgroundSetting = when (bookshelfNo) {
                0 -> MyBooksBackgroundSetting.NATURAL
                1 -> MyBooksBackgroundSetting.BROWN
                2 -> MyBooksBackgroundSetting.DARK
                3 -> MyBooksBackgroundSetting.FLAT
                else -> MyBooksBackgroundSetting.NATURAL
            }
            viewModel.viewModelScope.launch {
                viewModel.saveBackground(backgroundSetting)
            }
        } else {
            // Without stored credentials, only a token fetch runs, and its state drives the
            // observer above.
            viewModel.viewModelScope.launch {
                viewModel.fetchToken()
            }
        }

        // SavePath is cleared once this copy has run, so the old books are imported only once.
        val savePath = preferenceSetting.getString("SavePath", null)
        if (savePath != null) {

            // Logs which saved directory is being imported.
            AppLogger.logger.info("V2のファイルをV3へコピー:" + savePath)

            val files = mutableListOf<File>()
            // A missing path, a path that is not a directory, or a failed listFiles all leave the
            // list empty, so the loop below does nothing.
            File(savePath).takeIf { it.exists() && it.isDirectory}?.listFiles()?.let { fs ->
                files.addAll(fs.filter {
                    // Only regular files with the PDF, TXT or MP3 extension are imported; the
                    // extension comparison is case-sensitive.
                    it.isFile && (it.extension == Book.AllowExtension.PDF.extension || it.extension == Book.AllowExtension.TXT.extension || it.extension == Book.AllowExtension.MP3.extension)
                })
            }

            // The index gives each imported file a distinct id within this import.
            files.forEachIndexed { index, file ->

                var bookTitle = file.name
                // Stay at the file name and zero pages when the database has no matching row.
                var lastPage = 0
                var bookPage = 0
                var extraBookSettings = ArrayList<String>()

                // 旧DBから本の情報を読み込む
                val db = DatabaseAccess(baseContext)
                var readableDatabase = db.dbHelper.readableDatabase
                // The row key is the file name without its extension, so notes.pdf is looked up
                // with _id "notes".
                var cursor = readableDatabase.query("book_info", arrayOf<String?>("BookTitle", "LastPage", "BookPage", "Note", "TagArray", "OrderId"), "_id = ?", arrayOf(file.nameWithoutExtension), null, null, null)
                // A null column is replaced by a default, so the list always holds exactly six
                // entries in query order when a row exists; the positional reads below depend on
                // that.
                if (cursor.moveToFirst()) {
                    val col = cursor.getColumnIndexOrThrow("BookTitle")
                    if (!cursor.isNull(col)) {
                        extraBookSettings.add(cursor.getString(col))
                    } else extraBookSettings.add("")
                    val col1 = cursor.getColumnIndexOrThrow("LastPage")
                    if (!cursor.isNull(col1)) {
                        // Pages are read as strings and parsed with toInt below, so a non-numeric
                        // stored value throws.
                        extraBookSettings.add(cursor.getString(col1))
                    } else extraBookSettings.add("0")
                    val col2 = cursor.getColumnIndexOrThrow("BookPage")
                    if (!cursor.isNull(col2)) {
                        extraBookSettings.add(cursor.getString(col2))
                    } else extraBookSettings.add("0")
                    val col3 = cursor.getColumnIndexOrThrow("Note")
                    if (!cursor.isNull(col3)) {
                        extraBookSettings.add(cursor.getString(col3))
                    } else extraBookSettings.add("")
                    val col4 = cursor.getColumnIndexOrThrow("TagArray")
                    if (!cursor.isNull(col4)) {
                        extraBookSettings.add(cursor.getString(col4))
                    } else extraBookSettings.add("")
                    val col5 = cursor.getColumnIndexOrThrow("OrderId")
                    if (!cursor.isNull(col5)) {
                        extraBookSettings.add(cursor.getString(col5))
                    } else extraBookSettings.add("0")
                }
                cursor.close()
                readableDatabase.close()

                // Defaults for fields that the database reads below may overwrite; bookSeries and
                // bookcase stay 0.
                var bookSeries = 0
                var orderId = 0
                var note = ""
                var tagArray = ""
                var bookcase = 0
                var marginWL = 0
                var marginWR = 0
                var marginW = 0
                var marginHT = 0
                var marginHB = 0
                var marginH = 0
                var pageLR = 0
                var pageBW = 0

                // An empty list means no row was found, and the file-name defaults are kept.
                if (extraBookSettings.isNotEmpty()) {
                    bookTitle = extraBookSettings.get(0)
                    lastPage = extraBookSettings.get(1).toInt()
                    bookPage = extraBookSettings.get(2).toInt()
                    note = extraBookSettings.get(3)
                    tagArray = extraBookSettings.get(4)
                    orderId = extraBookSettings.get(5).toInt()
                }

                // Ids count down from -100000: the first file gets -100000 and the second -100001.
                val book = Book(
                    bookId = (-100000 - index),
                    bookshelfId = bookcase,
                    thumbnail = "",
                    bookSeries = bookSeries,
                    bookTitle = bookTitle,
                    tagsArray = "",
                    orderId = orderId,
                    createdAt = null,
                    updatedAt = null,
                    filename = "",
                    path = "",
                    extension = "",
                    width = null,
                    height = null
                )
                // Called directly, unlike addExtraBookSetting below, which is launched in a
                // coroutine.
                viewModel.addExtraBook(book, file.absolutePath, lastPage, bookPage, note, tagArray)

                // Reset so the settings row is read into positions 0–8 from scratch.
                extraBookSettings = ArrayList()

                readableDatabase = db.dbHelper.readableDatabase
                // Same _id key as book_info; every missing value defaults to "0".
                cursor = readableDatabase.query("book_info_setting", arrayOf<String?>("Auto", "MarginW", "MarginH", "MarginWL", "MarginWR", "MarginHT", "MarginHB", "PageLR", "PageBW"), "_id = ?", arrayOf(file.nameWithoutExtension), null, null, null)
                if (cursor.moveToFirst()) {
                    val col = cursor.getColumnIndexOrThrow("Auto")
                    if (!cursor.isNull(col)) {
                        extraBookSettings.add(cursor.getString(col))
                    } else extraBookSettings.add("0")
                    val col1 = cursor.getColumnIndexOrThrow("MarginW")
                    if (!cursor.isNull(col1)) {
                        extraBookSettings.add(cursor.getString(col1))
                    } else extraBookSettings.add("0")
                    val col2 = cursor.getColumnIndexOrThrow("MarginH")
                    if (!cursor.isNull(col2)) {
                        extraBookSettings.add(cursor.getString(col2))
                    } else extraBookSettings.add("0")
                    val col3 = cursor.getColumnIndexOrThrow("MarginWL")
                    if (!cursor.isNull(col3)) {
                        extraBookSettings.add(cursor.getString(col3))
                    } else extraBookSettings.add("0")
                    val col4 = cursor.getColumnIndexOrThrow("MarginWR")
                    if (!cursor.isNull(col4)) {
                        extraBookSettings.add(cursor.getString(col4))
                    } else extraBookSettings.add("0")
                    val col5 = cursor.getColumnIndexOrThrow("MarginHT")
                    if (!cursor.isNull(col5)) {
                        extraBookSettings.add(cursor.getString(col5))
                    } else extraBookSettings.add("0")
                    val col6 = cursor.getColumnIndexOrThrow("MarginHB")
                    if (!cursor.isNull(col6)) {
                        extraBookSettings.add(cursor.getString(col6))
                    } else extraBookSettings.add("0")
                    val col7 = cursor.getColumnIndexOrThrow("PageLR")
                    if (!cursor.isNull(col7)) {
                        extraBookSettings.add(cursor.getString(col7))
                    } else extraBookSettings.add("0")
                    val col8 = cursor.getColumnIndexOrThrow("PageBW")
                    if (!cursor.isNull(col8)) {
                        extraBookSettings.add(cursor.getString(col8))
                    } else extraBookSettings.add("0")
                }
                cursor.close()
                readableDatabase.close()

                if (extraBookSettings.isNotEmpty()) {
                    // Every field is parsed with toInt, so a non-numeric stored value throws here.
                    // A null column was replaced by "0" above, so it parses as zero.
                    val auto = extraBookSettings.get(0).toInt()
                    // marginW and marginH serve as the base that the four side margins are
                    // measured from.
                    marginW = extraBookSettings.get(1).toInt()
                    marginH = extraBookSettings.get(2).toInt()
                    marginWL = extraBookSettings.get(3).toInt()
                    marginWR = extraBookSettings.get(4).toInt()
                    marginHT = extraBookSettings.get(5).toInt()
                    marginHB = extraBookSettings.get(6).toInt()
                    pageLR = extraBookSettings.get(7).toInt()
                    pageBW = extraBookSettings.get(8).toInt()

                    // Each side margin becomes its excess over the base, scaled by 10/7 with
                    // integer division; for example, marginWL 24 and marginW 10 give (24-10)*10/7
                    // = 20. A side smaller than the base gives a negative value.
                    marginWL = (marginWL - marginW) * 10 / 7
                    marginWR = (marginWR - marginW) * 10 / 7
                    marginHT = (marginHT - marginH) * 10 / 7
                    marginHB = (marginHB - marginH) * 10 / 7

                    // The screen width is used to render page index 1, and the rendered height
                    // becomes the page height passed to the setting.
                    val pixelWidth = resources.displayMetrics.widthPixels
                    val pixelHeight = PdfPageProvider(baseContext, PdfRendererProvider(file.absolutePath).getRenderer()).renderPage(1, pixelWidth).height
                    // ページを画面の縦中央に置いたときの上下の余白
                    val marginCenter = (resources.displayMetrics.heightPixels - pixelHeight) / 2

                    // Subtracts the centering gap from both vertical margins; for example, a 2000
                    // px screen and a 1400 px page give a gap of 300, so a marginHT of 350 becomes
                    // 50.
                    marginHT -= marginCenter
                    marginHB -= marginCenter

                    // Negative results are clamped to zero, so the saved vertical margins are
                    // never below 0.
                    if (marginHT < 0) {
                        marginHT = 0
                    }
                    if (marginHB < 0) {
                        marginHB = 0
                    }

                    // Saves the reading setting for the same book object, together with the
                    // rescaled brightness and the file path.
                    viewModel.viewModelScope.launch {
                        viewModel.addExtraBookSetting(
                            book,
                            pixelWidth,
                            pixelHeight,
                            brightness,
                            auto,
                            marginWL,
                            marginWR,
                            marginHT,
                            marginHB,
                            pageLR,
                            pageBW,
                            file.absolutePath
                        )
                    }
                }
            }
            // Removed only after the loop finishes, so an exception while processing a file leaves
            // SavePath set.
            preferenceSetting.edit().remove("SavePath").apply()
        }

        // Set just before the collector starts, so the first emission it receives performs the
        // sync.
        firstBoot = true

        // 追加されたファイルを本棚に取り込む
        lifecycleScope.launch {
            // The flow can emit many times; only the first emission is handled, through the
            // firstBoot check.
            viewModel.bookRepository.books.collect { books ->

                if (firstBoot) {
                    // Cleared before any work is done, so later emissions caused by the adds and
                    // deletes below do not repeat the sync.
                    firstBoot = false

                    val files = mutableListOf<File>()
                    // If the documents directory is unavailable, the file list stays empty and
                    // every stored book is treated as missing.
                    this@SplashActivity.getExternalFilesDir(
                        Environment.DIRECTORY_DOCUMENTS)?.let { it ->
                        it.listFiles()?.let { fs ->
                            files.addAll(fs.filter {
                                it.isFile && (it.extension == Book.AllowExtension.PDF.extension || it.extension == Book.AllowExtension.TXT.extension || it.extension == Book.AllowExtension.MP3.extension)
                            })
                        }
                    }

                    // Ends up as the smallest of -200000 and all existing book ids, so each new
                    // file gets an id below every current one; with existing ids -100000 and
                    // -100001, the first added file gets -200001.
                    var bookAddStart = -200000

                    books.forEach { book ->

                        AppLogger.logger.info("Extra File:" + book.filename + "[" + book.book.bookId.toString() + "]")
                        // A stored book whose filename is not in the documents folder is deleted
                        // on the IO dispatcher.
                        if(!files.any { book.filename == it.name }) {
                            AppLogger.logger.info("Delete Extra File:" + book.filename + "[" + book.book.bookId.toString() + "]")
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.delExtraBook(book.id)
                            }
                        }

                        // The non-null assertion throws if a stored book has no id.
                        if (bookAddStart > book.book.bookId!!) {
                            bookAddStart = book.book.bookId
                        }
                    }

                    files.forEachIndexed { _, file ->

                        AppLogger.logger.info("Folder File:" + file.name)
                        // Only files whose name matches no stored filename are added; the counter
                        // is decremented before use, so ids never repeat.
                        if(!books.any { file.name == it.filename }) {
                            bookAddStart--
                            val book = Book(
                                bookId = bookAddStart,
                                bookshelfId = 0,
                                thumbnail = "",
                                bookSeries = 0,
                                bookTitle = file.name,
                                tagsArray = "",
                                orderId = 0,
                                createdAt = null,
                                updatedAt = null,
                                filename = "",
                                path = "",
                                extension = "",
                                width = null,
                                height = null
                            )
                            AppLogger.logger.info("Add Extra File:" + file.name + "[" + bookAddStart.toString() + "]")
                            // New books start with zero pages and empty note and tags.
                            viewModel.addExtraBook(book, file.absolutePath, 0, 0, "", "")
                        }
                    }
                }
            }
        }
    }
}
