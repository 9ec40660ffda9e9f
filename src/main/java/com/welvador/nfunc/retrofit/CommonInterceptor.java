/*
 * Declares an OkHttp interceptor whose intercept method returns null and never calls proceed on
 * the chain.
 */
package com.welvador.nfunc.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor
{

	@Override
	public Response intercept(Chain chain) throws IOException
	{
		return null;
	}
}
