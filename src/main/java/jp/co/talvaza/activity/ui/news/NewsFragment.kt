/*
 * Inflates the news layout, binds the view model to it, and feeds the view model's news list into
 * one Groupie adapter that the list view shows.
 */
package jp.co.talvaza.activity.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.StatusBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.talvaza.activity.R
import news.HiltFragmentBase
import news.NewsViewModel

/**
 * The news screen: the server's news as cards, with the loading panel while they load and the error
 * panel with its message when the load fails (StatusBinding over the view model's state).
 */
class NewsFragment : HiltFragmentBase() {
  private val viewModel: NewsViewModel by viewModels()
  /**
   * Created with the fragment, not with the view, so the same adapter is attached to each new view
   * and keeps its items when the view is recreated.
   */
  private val adapter = GroupAdapter<GroupieViewHolder>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = DataBindingUtil.inflate<StatusBinding>(inflater, R.layout.fragment_news, container, false)
    // Without a lifecycle owner the binding's LiveData expressions would not update the panels.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.setViewModel(viewModel)
    binding.listView.adapter = adapter
    // Observed with the view's lifecycle, so the observer goes away with the view; each new list
    // is diffed against the adapter's current items.
    viewModel.newsList.observe(viewLifecycleOwner) { adapter.update(it) }
    return binding.root
  }
}
