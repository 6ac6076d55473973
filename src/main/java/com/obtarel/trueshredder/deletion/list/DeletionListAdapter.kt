/*
 * Binds each path to a grid cell showing a thumbnail or a file icon, the file name and a checkbox.
 * Unticked paths are kept in a set, so a recycled cell shows the state of the path it is bound to.
 * Every toggle is passed on to the ItemListener.
 */
package com.obtarel.trueshredder.deletion.list

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.obtarel.trueshredder.R
import com.obtarel.trueshredder.files.FileType
import java.io.File

/**
 * Grid cells of the files to delete, each with a checkbox that starts ticked.
 */
class DeletionListAdapter(
        private val context: Context,
        private val paths: ArrayList<String>,
        private val listener: ItemListener) : RecyclerView.Adapter<DeletionListAdapter.ViewHolder>() {

    /**
     * Told of each tick or untick, with the cell's path.
     */
    interface ItemListener {
        fun toggleItem(item: String, checked: Boolean)
    }

    /**
     * The paths the user has unticked, so that a re-bound cell shows its own state.
     */
    private val unchecked = HashSet<String>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.iv_photo)
        val name: TextView = view.findViewById(R.id.file_name_tv)
        val checkbox: CheckBox = view.findViewById(R.id.checkbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.deletion_list_item, parent, false))

    override fun getItemCount() = paths.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = paths[position]
        val type = FileType.of(path)
        if (type == FileType.IMAGE || type == FileType.VIDEO) {
            // thumbnail(0.5f) first shows a load at half the target size while the full image
            // loads.
            Glide.with(context).load(File(path)).thumbnail(0.5f).into(holder.photo)
        } else {
            // Clearing cancels any load left from the cell's earlier binding, so a late thumbnail
            // can't replace the file icon.
            Glide.clear(holder.photo)
            holder.photo.setImageResource(R.drawable.ic_type_file)
        }
        holder.name.text = File(path).name
        // Detached while the state is set, so that re-binding a recycled cell reports no toggle
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = path !in unchecked
        // The lambda captures this binding's path, and the next binding replaces the listener, so
        // a click always reports the path that is shown.
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) unchecked.remove(path) else unchecked.add(path)
            listener.toggleItem(path, checked)
        }
    }
}
