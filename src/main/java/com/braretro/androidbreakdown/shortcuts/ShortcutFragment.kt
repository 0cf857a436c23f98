/*
 * Shows the view model's shortcuts in a RecyclerView, with a chip group picking which OS command
 * each row shows and a search box filtering the rows. Each list goes through setList, which builds
 * the adapter once per view and afterwards only swaps its data. Chip and search events act on that
 * adapter and are ignored while it is null. Back first clears or collapses the search.
 */
package com.braretro.androidbreakdown.shortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.ChipGroup
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.views.RecyclerViewEmptySupport

class ShortcutFragment : BaseFragment() {

    /**
     * Null until the first list arrives, and null again after the view is destroyed.
     */
    var shortcutListAdapter: ShortcutListAdapter? = null
    private val viewModel: ShortcutViewModel by viewModels()
    var searchView: SearchView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shortcut, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, so the search view is never set up.
        setHasOptionsMenu(true)

        // Bound to viewLifecycleOwner, so updates stop once this view is destroyed.
        viewModel.shortcutList.observe(viewLifecycleOwner, { shortcutList ->
            setList(shortcutList)
        })

        // The adapter shows cmdWin only when checkedId is chip_os_windows; any other id, including
        // none checked, shows cmdMac.
        requireView().findViewById<ChipGroup>(R.id.chip_os_group).setOnCheckedChangeListener { _, checkedId ->
            shortcutListAdapter?.setOS(checkedId)

        }
    }

    private fun setList(shortcutList: List<Shortcut>) {
        if (shortcutListAdapter == null) {
            shortcutListAdapter =
                ShortcutListAdapter(
                    requireContext(),
                    shortcutList
                )
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view_timestamps).apply {
                adapter = shortcutListAdapter
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                setEmptyView(requireView().findViewById(R.id.recycler_empty_view))
            }
        } else {
            shortcutListAdapter!!.setList(shortcutList)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu, menu)
        val item = menu.findItem(R.id.app_bar_search)
        // Until this runs, searchView is null and clearSearch returns false.
        searchView = item.actionView as SearchView

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView?.clearFocus()
                performQuery(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                performQuery(newText)
                return false
            }

            private fun performQuery(query: String?) {
                // Filtering runs on a worker thread, and its results replace the adapter's
                // filtered list on the UI thread.
                shortcutListAdapter?.getFilter()?.filter(query)
            }
        })
    }

    /**
     * True means the press was used up: a typed query is cleared, or an expanded empty search is
     * collapsed. Example: query "copy" becomes "", which fires onQueryTextChange and filters back
     * to the full list.
     */
    private fun clearSearch() =
        searchView?.let {
            when {
                // setQuery returns Unit, so let supplies the true.
                searchView?.query?.isNotEmpty()!! -> searchView?.setQuery("", true).let { true }
                searchView?.isIconified!! -> false
                else -> {
                    searchView?.isIconified = true
                    true
                }
            }
        } ?: false

    override fun onBackPressed() = if (clearSearch()) false else super.onBackPressed()

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view has a new RecyclerView, which gets its adapter on the next list.
        shortcutListAdapter = null
    }
}
