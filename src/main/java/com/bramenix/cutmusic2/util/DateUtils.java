/*
 * Formats a Date as a yyyyMMdd integer and fetches the current time from the app server
 * asynchronously through OkHttpUtils. getDate reports through DateListener; on a network error it
 * falls back to the device clock. The server base URL comes from a system property, with a fixed
 * fallback.
 */
package com.bramenix.cutmusic2.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.bramenix.cutmusic2.bean.ResponseUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.resp.RespLoginBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class DateUtils {
    /**
     * The eight-digit result fits an int (the largest possible is 99991231), and numeric order
     * matches calendar order. The default time zone and locale decide the day.
     */
    public static Integer numberDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return Integer.valueOf(sdf.format(date));
    }

    public interface DateListener {
        void success(long date);
    }

    public void getDate(DateListener dateListener) {
        OkHttpUtils
                .get()
                .url(System.getProperty("cutmusic2.server", "https://server.example/api") + "/relationship/systime")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dateListener.success(System.currentTimeMillis());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ResponseUtils.isSuccess(response)) {
                            RespLoginBean respLoginBean = new Gson().fromJson(response, RespLoginBean.class);
                            // The server time arrives as the data string of a RespLoginBean; a
                            // non-numeric value makes Long.valueOf throw inside the callback.
                            String date = respLoginBean.getData();
                            if (!StringUtils.isEmpty(date)) {
                                dateListener.success(Long.valueOf(date));
                            }
                        }
                    }
                });

    }
}
