// Stand-in for okhttputils' FileCallBack (not served here): writes the body to destFileDir/destFileName.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // Unlike okhttputils, which calls inProgress while saving, this stub copies with no
        // progress reports.
        Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
