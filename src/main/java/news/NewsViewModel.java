/*
 * Holds the news screen's state: the raw News list, a NewsItem view of it derived through
 * NewsItemMapper, a load state and an error message. The constructor starts LoadNewsCoroutine in
 * viewModelScope, so loading begins at creation and is cancelled when the view model is cleared.
 */
package news;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import repository.NewsRepository;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

import jp.co.talvaza.activity.data.news.response.model.News;

import news2.NewsItem;

public final class NewsViewModel extends AndroidViewModel implements ListViewModel {
    public final NewsRepository repository;

    public final MutableLiveData<List<News>> newsListSource = new MutableLiveData<>();
    /**
     * Recomputed each time newsListSource gets a value, and emits nothing before the first one.
     */
    public final LiveData<List<NewsItem>> newsList = Transformations.map(newsListSource, NewsItemMapper.INSTANCE);
    /**
     * Starts as Loading so observers show progress before the coroutine reports.
     */
    public final MutableLiveData<ListViewModel.LoadState> state = new MutableLiveData<>(ListViewModel.LoadState.Loading);
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();


    public NewsViewModel(Application application, NewsRepository repository) {
        super(application);
        // Assigned before the launch because the coroutine receives this view model.
        this.repository = repository;
        // Starts loading the news in the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadNewsCoroutine(this, null));
    }


    @Override
    public final MutableLiveData getErrorMessage() {
        return this.errorMessage;
    }


    @Override
    public final MutableLiveData getState() {
        return this.state;
    }


    @Override
    public final LiveData<List<NewsItem>> getNewsList() {
        return this.newsList;
    }
}
