/*
 * Shows the stored download records whose status is MultiTaskDownloader.INSTALLED, or an
 * empty-state view when there are none. onCreateView runs the DAO query once to fill the screen.
 * It registers a LiveEventBus observer on the UNINSTALLDOWNCOMPLETE key that runs the same query
 * again on each event. Each non-empty result builds a new DownLoadCompleteAdapter and attaches it
 * to the RecyclerView. The observer is bound to viewLifecycleOwner, so it stops receiving events
 * once the fragment's view is destroyed.
 */
package com.daldatra.dldl_01.xyoffical.m014.down

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.daldatra.dldl_01.xyoffical.m014.AppApplication
import com.daldatra.dldl_01.xyoffical.m014.R
import com.daldatra.dldl_01.xyoffical.m014.databinding.FragmentDownloadcompleteBinding
import com.daldatra.dldl_01.xyoffical.m014.room.AppDataBase
import com.daldatra.dldl_01.xyoffical.m014.utils.UNINSTALLDOWNCOMPLETE
import com.jeremyliao.liveeventbus.LiveEventBus

class DownLoadCompleteFragment : Fragment() {

    /**
     * Replaced with a new adapter on every non-empty load. An empty result leaves the previous
     * adapter in place on the hidden RecyclerView.
     */
    var downLoadCompleteAdapter: DownLoadCompleteAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentDownloadcompleteBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloadcomplete, container, false)
        val manager = LinearLayoutManager(inflater.context)
        binding.downloadCompleteRecyclerview.layoutManager = manager
        // Reload the completed downloads whenever an uninstall event arrives
        LiveEventBus.get(UNINSTALLDOWNCOMPLETE, String::class.java)
                .observe(viewLifecycleOwner, Observer { t ->
                    val dataCompleteInfo = AppDataBase.getDatabase(inflater.context).DlApkDao().loadAllByDownloadStatus(MultiTaskDownloader.INSTALLED)
                    // The event's string payload t is never read; only its arrival triggers the
                    // reload. The two branches keep exactly one of the list and the empty view
                    // visible.
                    if (dataCompleteInfo.size > 0) {
                        Log.e(AppApplication.TAGLOG, "dataCompleteInfo111111111111111111111")
                        binding.downloadCompleteRecyclerview.visibility = View.VISIBLE
                        binding.xyDownloadCompletedataEmpty.visibility = View.GONE
                        downLoadCompleteAdapter = DownLoadCompleteAdapter(dataCompleteInfo, inflater.context)
                        binding.downloadCompleteRecyclerview.adapter = downLoadCompleteAdapter
                    } else {
                        binding.downloadCompleteRecyclerview.visibility = View.GONE
                        binding.xyDownloadCompletedataEmpty.visibility = View.VISIBLE
                    }
                })
        // Initial load, so the screen is filled before any uninstall event arrives. It uses the
        // same status filter and visibility rules as the observer above.
        val dataCompleteInfo = AppDataBase.getDatabase(inflater.context).DlApkDao().loadAllByDownloadStatus(MultiTaskDownloader.INSTALLED)
        if (dataCompleteInfo.size > 0) {
            Log.e(AppApplication.TAGLOG, "dataCompleteInfo111111111111111111111")
            binding.downloadCompleteRecyclerview.visibility = View.VISIBLE
            binding.xyDownloadCompletedataEmpty.visibility = View.GONE
            downLoadCompleteAdapter = DownLoadCompleteAdapter(dataCompleteInfo, inflater.context)
            binding.downloadCompleteRecyclerview.adapter = downLoadCompleteAdapter
        } else {
            binding.downloadCompleteRecyclerview.visibility = View.GONE
            binding.xyDownloadCompletedataEmpty.visibility = View.VISIBLE
        }
        return binding.root
    }


    /**
     * Adds nothing beyond the base class, so returning to the fragment does not refresh the list;
     * only view creation and bus events do.
     */
    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()

    }


}
