/*
 * Loads the shortcut list from a spreadsheet bundled in the app assets as soon as the view model
 * is created, and exposes it as LiveData. The work runs in a background coroutine, which turns
 * each data row of the first sheet into a Shortcut and then hands the finished list to the main
 * thread. Observers of shortcutList get the list once loading ends. If loading fails, the error is
 * logged and the LiveData never gets a value.
 */
package com.braretro.androidbreakdown.shortcuts

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.poifs.filesystem.POIFSFileSystem
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row

class ShortcutViewModel(application: Application) : AndroidViewModel(application) {
    val TAG = "ShortcutViewModel"
    private val context: Context = application.applicationContext
    private var mShortcutLiveData = MutableLiveData<List<Shortcut>>()

    init {
        readExcelFileFromAssets()
    }

    private fun readExcelFileFromAssets(): Job {
        // Opening the asset and parsing the workbook are blocking calls, so they run on the IO
        // dispatcher.
        return viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<Shortcut>()
            try {
                val myInput: InputStream = context.getAssets().open("android_shortcuts.xls")
                val myFileSystem = POIFSFileSystem(myInput)
                val myWorkBook = HSSFWorkbook(myFileSystem)
                val mySheet = myWorkBook.getSheetAt(0)
                val rowIter: Iterator<Row> = mySheet.rowIterator()
                var rowno = 0
                while (rowIter.hasNext()) {
                    val myRow = rowIter.next()
                    // The first row holds the column headers
                    if (rowno != 0) {
                        val cellIter: Iterator<Cell> = myRow.cellIterator()
                        val shortcut = Shortcut()
                        var colno = 0
                        // colno counts the cells the iterator returns, not sheet column positions,
                        // so the mapping below is right only while no earlier cell in the row is
                        // undefined.
                        while (cellIter.hasNext()) {
                            val myCell = cellIter.next()
                            // Cells past index 3 are skipped. Every mapped cell is read as a
                            // string, so a numeric cell throws and the whole load ends in the
                            // catch below.
                            if (colno == 0) {
                                shortcut.desc = myCell.stringCellValue
                            } else if (colno == 1) {
                                shortcut.cmdWin = myCell.stringCellValue
                            } else if (colno == 2) {
                                shortcut.cmdMac = myCell.stringCellValue
                            } else if (colno == 3) {
                                shortcut.category = myCell.stringCellValue
                            }
                            colno++
                        }
                        list.add(shortcut)
                    }
                    rowno++
                }
                // LiveData.value must be set on the main thread, so only this assignment switches
                // dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    mShortcutLiveData.value = list
                }
            } catch (e: Exception) {
                Log.e(TAG, "error $e")
            }
        }
    }

    /**
     * Hands out the mutable holder itself, so callers can also replace its value.
     */
    val shortcutList: MutableLiveData<List<Shortcut>>
        get() = mShortcutLiveData
}
