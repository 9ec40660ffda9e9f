/*
 * Builds the OkHttp client and the Retrofit instance from which ApiService proxies are created,
 * and supplies helpers that assemble the common auth fields sent with requests. Both the Retrofit
 * instance and the HTTP client are static, and every construction replaces them. As a result,
 * create on any existing instance uses whichever Retrofit was built most recently.
 * schedulersTransformer subscribes on the io scheduler and delivers results on the Android main
 * thread. Each map builder stamps the current time into mi and passes the same value to
 * generateEncrypt to produce ot.
 */
package com.welvador.nfunc.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.welvador.utils.BaseService;
import com.welvador.utils.OtherUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient
{

	private static Retrofit mRetrofit;
	private static OkHttpClient okHttpClient;
	private static Context mContext;

	public static final String BASE_URL = "https://vip.api-host.example/Apiv7/";

	public static ObservableTransformer schedulersTransformer = new ObservableTransformer()
	{
		@Override
		public ObservableSource apply(Observable observable)
		{
			return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		}
	};

	/**
	 * Never caches anything: each call builds a new instance and so rebuilds the shared Retrofit.
	 * A null context leaves the previously stored mContext unchanged.
	 */
	public static RetrofitClient getInstance(Context context, String baseUrl)
	{
		if (context != null)
		{
			mContext = context;
		}
		return new RetrofitClient(context, baseUrl);
	}

	public  RetrofitClient(Context context)
	{
		this(context, BASE_URL);
	}

	public  RetrofitClient(Context context, String baseUrl)
	{
		// A null or empty base falls back to BASE_URL, so getInstance(ctx, null) still gets a
		// usable client.
		if (TextUtils.isEmpty(baseUrl))
		{
			baseUrl = BASE_URL;
		}

		// The logging interceptor is set to level NONE, so it logs nothing. Connecting and reading
		// each time out after 30 seconds.
		okHttpClient = new OkHttpClient.Builder()
				.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.build();

		// Gson turns response bodies into the bean types, and the RxJava2 adapter is what allows
		// ApiService methods to return Observable.
		mRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(okHttpClient)
				.build();
	}

	public <T> T create(final Class<T> service)
	{
		// A null service class fails here with a clear message instead of failing inside Retrofit.
		if (service == null)
		{
			throw new RuntimeException("Api service is null!");
		}
		return mRetrofit.create(service);
	}

	public static HashMap<String,RequestBody> generateMap(HashMap<String,String> map){
		// The single timestamp ll feeds both mi and ot, so the two fields always describe the same
		// moment.
		long ll=Calendar.getInstance().getTimeInMillis();
		HashMap<String,RequestBody> hashMap=new HashMap<>();
		hashMap.put("key", RequestBody.create(MediaType.parse("multipart/form-data"),"YOUR_APP_KEY"));
		hashMap.put("ua", RequestBody.create(MediaType.parse("multipart/form-data"), BaseService.combineUAParam()));
		hashMap.put("mi", RequestBody.create(MediaType.parse("multipart/form-data"),ll+""));
		hashMap.put("ot", RequestBody.create(MediaType.parse("multipart/form-data"),OtherUtils.generateEncrypt("YOUR_APP_KEY",ll)));
		hashMap.put("cookiekey", RequestBody.create(MediaType.parse("multipart/form-data"),SharePreferencesUtils.getCookieKey()));
		// The caller's entries are added after the five auth parts, so a caller key named key, ua,
		// mi, ot or cookiekey replaces the generated part. A null value becomes an empty part. For
		// example, {"page":"1","status":null} produces the five auth parts plus page="1" and
		// status="". A null map throws on entrySet.
		for(Map.Entry<String,String> entry:map.entrySet()){
			RequestBody body = entry.getValue()!=null?
					RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue())
					:RequestBody.create(MediaType.parse("multipart/form-data"), "");
			hashMap.put(entry.getKey(),body);
		}

		return hashMap;
	}

	/**
	 * Produces plain values for a GET query map. It carries the same five auth fields as
	 * generateMap but no caller data, which the caller adds afterwards.
	 */
	public static HashMap<String,Object> generatePostMap(){
		long ll = Calendar.getInstance().getTimeInMillis();
		HashMap<String, Object> hashMap = new HashMap<>();
		//加密key使用AppKey
		hashMap.put("key","YOUR_APP_KEY");
		hashMap.put("ua",BaseService.combineUAParam());
		hashMap.put("mi",ll+"");
		hashMap.put("ot",OtherUtils.generateEncrypt("YOUR_APP_KEY",ll));
		hashMap.put("cookiekey",SharePreferencesUtils.getCookieKey());
		return  hashMap;
	}

	public static HashMap<String,Object> generateBaseMap(){
		long ll = Calendar.getInstance().getTimeInMillis();
		HashMap<String, Object> hashMap = new HashMap<>();
		//加密key使用AppKey

		hashMap.put("key","YOUR_APP_KEY");
		hashMap.put("ua",BaseService.combineUAParam());
		hashMap.put("mi",ll+"");

		hashMap.put("ot",OtherUtils.generateEncrypt("YOUR_APP_KEY",ll));
		hashMap.put("cookiekey",SharePreferencesUtils.getCookieKey());
		// This is the only difference from generatePostMap: it also adds the stored innid, for
		// endpoints that are scoped to one inn.
		hashMap.put("innid",SharePreferencesUtils.getInnId());
		return  hashMap;
	}

	public static final String STATUS_SUCCESS = "success";
}
