/*
 * Holds one Retrofit instance for the wallpaper service, built on first use, whose response bodies
 * reach callers as plain strings. Factory.getInstance creates it lazily, and create then gives
 * typed service interfaces such as ApiClient.Service. Its converter factory handles String return
 * types only.
 */
package service;

import app.config.AppConfig;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.network.OkHttpProvider;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 壁纸服务的 Retrofit 实例；服务地址取系统属性 caldatra.server（本地替代服务），未设时为原站
 */
public class ServiceLocator {

    public static class Factory {
        /**
         * Created on the first getInstance call and kept for the life of the process.
         */
        private static Factory instance;
        private final Retrofit retrofit;

        private Factory() {
            // The base URL is computed once, here, so it stays fixed for as long as this instance
            // is kept.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.server("http://service.picasso.adesk.com/"))
                    .client(OkHttpProvider.getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }

        /**
         * Synchronized, so concurrent first callers still get a single instance.
         */
        public static synchronized Factory getInstance() {
            if (instance == null) {
                instance = new Factory();
            }
            return instance;
        }

        public <T> T create(Class<T> clazz) {
            return retrofit.create(clazz);
        }
    }

    /** 响应体原样作为 String 交给调用方 */
    static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory does not handle the type, so the
            // next converter factory, if any, is tried.
            if (type != String.class) return null;
            // Reads the whole response body into one string.
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
    }
}
