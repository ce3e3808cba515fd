/*
 * Declares the app's two POST calls. Each goes to a URL given per call and carries the encoded
 * parameters and a token. Each emits the parsed reply as an Observable of BaseResponseVo<Object>.
 */
package com.sy277.app.network;

import com.sy277.app.core.data.model.BaseResponseVo;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The platform server: every action is a POST of the encoded parameters in the form field "data".
 */
public interface IApiService {

    /**
     * Sends data and token as URL-encoded form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponseVo<Object>> postClaimData(@Url String url, @Field("data") String data, @Field("token") String aesToken);

    /**
     * Sends data and token as multipart text parts, then every part in files, so pictures go in
     * the same request.
     */
    @Multipart
    @POST
    Observable<BaseResponseVo<Object>> postClaimDataWithPic(@Url String url, @Part("data") RequestBody data,
                                                            @Part("token") RequestBody aesToken, @Part List<MultipartBody.Part> files);
}
