/*
 * Shows a list of file paths from the arguments bundle in a three-column grid and lets the user
 * pick which ones to delete. The dialog has to be built with newInstance, because
 * onActivityCreated reads the list back from the arguments. onAttach takes the hosting activity as
 * the listener. Both lists start with every path, so all items count as selected until toggled
 * off. The delete button hands selectedPaths to the listener only when it is non-empty.
 */
package com.obtarel.trueshredder.deletion.list

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.obtarel.trueshredder.R
import com.obtarel.trueshredder.ResourceIds.Id

class DeletionListDialog : DialogFragment(), DeletionListAdapter.ItemListener {

    /**
     * Feeds the adapter and is never changed here; the selection is kept in selectedPaths.
     */
    private val paths = ArrayList<String>()
    /**
     * Starts as a full copy of the paths, so confirming without toggling anything passes every
     * path on.
     */
    val selectedPaths = ArrayList<String>()

    private lateinit var adapter: DeletionListAdapter
    lateinit var callback: DeleteConfirmListener

    interface DeleteConfirmListener {
        fun onDeleteConfirmed(filesToDelete: ArrayList<String>)
    }

    companion object {
        val listDataKey = "list_data"
        fun newInstance(list: ArrayList<String>): DeletionListDialog {
            val args = Bundle()
            args.putStringArrayList(listDataKey, list)

            return DeletionListDialog().apply { arguments = args }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_deletion_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws when no arguments bundle was set, as with a dialog created without
        // newInstance.
        paths.addAll(arguments!!.getStringArrayList(listDataKey))
        //Also prepare the copy
        selectedPaths.addAll(arguments!!.getStringArrayList(listDataKey))

        val context = activity!!

        //Create adapter
        adapter = DeletionListAdapter(context, paths, this)

        //Set adapter to Recycler View
        this.view!!.findViewById<RecyclerView>(Id.recyclerView).adapter = adapter

        //Prepare layout manager and pass to recycler view
        val layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(Id.recyclerView).layoutManager = layoutManager

        //Hookup button for cancel
        this.view!!.findViewById<Button>(Id.btnCancel).setOnClickListener { dismiss() }
        //Hookup button for delete
        this.view!!.findViewById<Button>(Id.btnDelete).setOnClickListener {
            //check if we have items
            if (selectedPaths.size > 0) {
                // The listener receives this dialog's own selectedPaths list itself, not a
                // separate copy.
                callback.onDeleteConfirmed(selectedPaths)
                dismiss()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //check that the hosting activity implements the listener
        try {
            // Runs before onActivityCreated, so callback is set before the delete button can fire.
            // If the host activity does not implement the interface, the cast fails and the
            // rethrow names that activity.
            this.callback = activity as DeleteConfirmListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity!!} must implement OnDeletionListFragmentListener")
        }

    }

    /**
     * Presence in the list alone decides the outcome: a selected path is removed and any other
     * path is added, and checked is never read.
     */
    override fun toggleItem(item: String, checked: Boolean) {
        if (selectedPaths.contains(item))
            selectedPaths.remove(item)
        else
            selectedPaths.add(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
