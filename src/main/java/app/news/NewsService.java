/*
 * Suspending news API: fetchNews takes a keyword and completes its continuation with an
 * ApiResponse that holds a list of News.
 */
package app.news;

import coroutines.Continuation;

import http.ApiResponse;

import java.util.List;

import jp.co.talvaza.activity.data.news.response.model.News;

public interface NewsService {

  Object fetchNews(
    String keyword,
    Continuation<? super ApiResponse<List<News>>> continuation
  );
}
