package jp.co.talvaza.activity.data.news.response
