/*
 * Builds an OkHttp logging interceptor whose level comes from the build configuration string,
 * matched by enum name. The factory is static, so neither the shared INSTANCE nor the constructors
 * are needed to call it.
 */
package com.zenlano.parklane.api;

import androidx.compose.runtime.internal.StabilityInferred;

import com.zenlano.parklane.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class HttpLogInterceptor {
    public static final int $stable = 0;
    @NotNull
    public static final HttpLogInterceptor INSTANCE = new HttpLogInterceptor(0);

    public HttpLogInterceptor() {
    }

    @NotNull
    public static HttpLoggingInterceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor.Level level;
        // valueOf is case-sensitive, so a name it doesn't know, such as "body" in lowercase,
        // throws. The level then falls back to NONE, which leaves logging off instead of failing
        // the client setup.
        try {
            level = HttpLoggingInterceptor.Level.valueOf(BuildConfig.HTTP_LOG_LEVEL);
        } catch (IllegalArgumentException e) {
            level = HttpLoggingInterceptor.Level.NONE;
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(level);
        return interceptor;
    }

    public HttpLogInterceptor(int unused) {
    }
}
