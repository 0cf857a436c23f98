/*
 * Loads one interview question and its answers from an Excel sheet cached on the device,
 * refreshing that file from the "interview_qa" folder in Firebase Storage when needed, and
 * publishes the result through LiveData. getInterviewQAIfNotExist records the requested row and
 * parses any existing local file at once. Unless the stored date equals today's, it then lists the
 * folder and downloads the first item when the cached path does not name it. fileIsAvailable
 * parses on the IO dispatcher and posts the list on the main thread.
 */
package com.braretro.androidbreakdown.interviewquestions

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.poifs.filesystem.POIFSFileSystem

class InterviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Row index read by fileIsAvailable; because a download finishes later, the row parsed then is
     * whichever was requested last.
     */
    private var mInterviewQANum = 0
    private val context = application.applicationContext
    val TAG = InterviewViewModel::class.java.simpleName
    private var mInterviewQALiveData = MutableLiveData<List<String>>()

    val interviewQAList: MutableLiveData<List<String>>
    get() = mInterviewQALiveData

    fun getInterviewQAIfNotExist(interviewQANum: Int) {
        mInterviewQANum = interviewQANum

        val localFileName = Pref.getLocalInterviewFilePath(context)
        //如果本地已有文件 且日期与今天相同 则不再从网络更新
        //internal storage中已有excel file
        if (!localFileName.isNullOrEmpty() &&
            File(localFileName).exists()) {
            fileIsAvailable()
            // The local file has already been parsed, so a matching date skips listing and
            // downloading.
            if (Pref.lastInterviewQADate(context) == Utils.getDate()) {
                return
            }
        }
        //下载
        val storageRef = Firebase.storage.reference
        val listRef = storageRef.child("interview_qa")
        val downloadFileToLocal = { serverFileName: String ->
            val fileRef = listRef.child(serverFileName)
            val localFile = File(File(System.getProperty("java.io.tmpdir")!!),
                serverFileName)
            val downloadTask = fileRef.getFile(localFile)
            downloadTask.addOnSuccessListener {
                Log.e(TAG, "download file success")
                Pref.setLocalInterviewFilePath(context, localFile.absolutePath)
                fileIsAvailable()
            }.addOnFailureListener {
                Log.e(TAG, "download file failed")
            }
        }
        listRef.listAll().addOnSuccessListener {
            if (it.items.size == 0) {
                return@addOnSuccessListener
            }
            // Only the first listed item is used; an empty listing leaves the LiveData unchanged.
            val serverFileName = it.items[0].name
            if (localFileName.isNullOrEmpty() ||
                !localFileName.contains(serverFileName) ||
                !File(localFileName).exists()) {
                downloadFileToLocal(serverFileName)
            }
            else {
                fileIsAvailable()
            }
        }.addOnFailureListener {
            Log.e(TAG, "list file failed")
        }

    }

    fun fileIsAvailable() = viewModelScope.launch(Dispatchers.IO) {
        var inputStream: FileInputStream? = null
        try {
            //读取
            val file = File(Pref.getLocalInterviewFilePath(context)!!)
            inputStream = FileInputStream(file)
            val myWorkBook = HSSFWorkbook(POIFSFileSystem(inputStream))
            val mySheet = myWorkBook.getSheetAt(0)
            // lastRowNum is zero-based, so a sheet with rows 0 to 10 stores 10.
            Pref.setTotalNumOfInterviewQA(context, mySheet.lastRowNum)

            val questionAndAnswers = mutableListOf<String>()
            // An undefined row makes getRow return null; the exception is logged below and nothing
            // is posted.
            val question = mySheet.getRow(mInterviewQANum).getCell(0).stringCellValue
            questionAndAnswers.add(question)
            // "\\n" is a backslash followed by n, so a cell holding the text a\nb splits into a
            // and b, not on real line breaks.
            val answers = mySheet.getRow(mInterviewQANum).getCell(1).stringCellValue.split("\\n")
            for (answer in answers) {
                questionAndAnswers.add(answer)
            }

            // LiveData.value may only be set on the main thread, hence the switch from IO.
            viewModelScope.launch(Dispatchers.Main) {
                mInterviewQALiveData.value = questionAndAnswers
            }

        } catch (e: Exception) {
            Log.e(TAG, "error $e")
        } finally {
            // Closed once the read is done, failed or not.
            inputStream?.close()
        }
    }
}
