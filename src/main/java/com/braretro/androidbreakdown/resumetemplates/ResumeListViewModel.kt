/*
 * Keeps a local copy of a resume-template spreadsheet from Firebase Storage and publishes its rows
 * as ResumeDetail items through LiveData. fetchResumeTemplatesIfNotExist first parses any cached
 * file and stops if the server was already checked on the date Pref holds. Otherwise it lists the
 * "resume_templates" folder, takes the first item and downloads it to the temp directory when the
 * cached path doesn't match its name. fileIsAvailable parses the cached workbook off the main
 * thread and posts the list on Main, while onError posts null after any listing, download or parse
 * failure. Pref holds the shared state: the cached file path and the last check date.
 */
package com.braretro.androidbreakdown.resumetemplates

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.ktx.storage
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.poifs.filesystem.POIFSFileSystem

class ResumeListViewModel(mApp: Application) : AndroidViewModel(mApp) {
    private val context= mApp.applicationContext
    val TAG = "ResumeViewModel"
    internal var mResumeLiveData = MutableLiveData<List<ResumeDetail>>()
    val resumeTemplateList get() = mResumeLiveData

    fun fetchResumeTemplatesIfNotExist() {

        val resumeFileName = Pref.getLocalResumeFilePath(context)
        // A cached file is parsed at once, so observers get data even when a server check follows.
        if (!resumeFileName.isNullOrEmpty() && File(resumeFileName).exists()) {
            fileIsAvailable()
            // file already exists and was checked today, no need to look for a newer one
            if(Pref.lastResumeDate(context)==Utils.getDate()){
                return
            }
        }

        val storage = Firebase.storage

        // Create a storage reference from our app
        val storageRef = storage.reference.child("resume_templates")

        // The path is saved to Pref only after a successful download, and the new file is then
        // parsed.
        val downloadFileToLocal= { fileName: String ->
            val fileRef = storageRef.child(fileName)

            val rootPath: String = System.getProperty("java.io.tmpdir")
            val rootFile = File(rootPath)
            val localFile = File(rootFile, fileName)

            fileRef.getFile(localFile).addOnSuccessListener(object : OnSuccessListener<FileDownloadTask.TaskSnapshot?> {
                override fun onSuccess(taskSnapshot: FileDownloadTask.TaskSnapshot?) {
                    Log.e(TAG,"download file success")
                    Pref.setLocalResumeFilePath(context,localFile.absolutePath)
                    fileIsAvailable()
                }
            })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        Log.e(TAG,"download file failed")
                        onError()
                    }
                })
        }

        storageRef.listAll().addOnSuccessListener(object :OnSuccessListener<ListResult>{
            override fun onSuccess(result: ListResult?) {

                // An empty folder returns without saving today's date, so the next call lists the
                // folder again.
                if (result?.items?.size==0)
                    return

                // The date is recorded as soon as the listing succeeds, before any download result
                // is known.
                Pref.setLastResumeDate(context,Utils.getDate())

                // Only the first listed item is used as the template file.
                val serverFileName = result?.items?.get(0)?.name!!

                // This is a substring match: a cached path ending in "/a.xls" matches server name
                // "a.xls", so no download happens, while a new server name triggers one.
                if (resumeFileName.isNullOrEmpty() || !resumeFileName.contains(serverFileName) || !File(resumeFileName).exists())
                    downloadFileToLocal(serverFileName)
                else
                    fileIsAvailable()

            }
        }).addOnFailureListener(object :OnFailureListener{
            override fun onFailure(e: Exception) {
                Log.e(TAG,"list file failed")
                onError()
            }
        })

    }

    fun fileIsAvailable() =
        viewModelScope.launch(Dispatchers.IO) {
            var stream: FileInputStream? = null
            try {
                // The path is read from Pref on every call. A null path throws here and is caught
                // below, ending in onError.
                stream = FileInputStream(File(Pref.getLocalResumeFilePath(context)!!))
                val fs = POIFSFileSystem(stream)

                // HSSFWorkbook reads only the binary .xls format, and any other format throws into
                // the catch.
                val wb = HSSFWorkbook(fs)

                val ws = wb.getSheetAt(0)

                val resumeList = mutableListOf<ResumeDetail>()

                val rowIter = ws.rowIterator()

                // skip the header row
                if (rowIter.hasNext()) {
                    rowIter.next()
                }

                while (rowIter.hasNext()) {
                    val row = rowIter.next()
                    val cellIter = row.cellIterator()
                    val resumeDetail = ResumeDetail()
                    // The index counts the cells the iterator returns, and POI skips undefined
                    // cells, so a missing cell shifts later values into earlier fields.
                    var index = 0
                    while (cellIter.hasNext()) {
                        val cell = cellIter.next()
                        when (index) {
                            0 -> resumeDetail.imgUrl = cell.stringCellValue
                            1 -> resumeDetail.fileFormat = cell.stringCellValue
                            2 -> resumeDetail.downloadUrl = cell.stringCellValue
                            // The fourth cell is read as a number, so a text cell throws and
                            // aborts the whole parse.
                            3 -> resumeDetail.coins = cell.numericCellValue.toInt()
                        }
                        index++
                    }
                    if (resumeDetail.imgUrl.isNotEmpty())
                        resumeList.add(resumeDetail)
                }

                // Reversed so that the last sheet row comes first in the list.
                resumeList.reverse()

                // LiveData.value may only be set on the main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    mResumeLiveData.value = resumeList
                }

            } catch (e: Exception) {
                Log.e(TAG, "error ${e}")
                onError()
            } finally {
                // Closed once the read is done, failed or not.
                stream?.close()
            }

    }

    fun onError() = viewModelScope.launch(Dispatchers.Main) {
        // Null tells observers the load failed, so they must handle a null list.
        mResumeLiveData.value = null
    }
}
