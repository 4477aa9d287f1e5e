// Stand-in for com.zsxf.framework's config answer bean {data: [{configKey, configValue}]}.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean {
    private List<Config> data;

    public List<Config> getData() {
        return data;
    }

    public static class Config {
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
