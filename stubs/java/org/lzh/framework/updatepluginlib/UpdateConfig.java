/*
 * Stand-in for the update plugin's global settings (org.lzh.framework.updatepluginlib), a library
 * no registry serves; written from this app's calls: one global config, each setter replacing its
 * value, read by UpdateBuilder.check().
 */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;

public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();

    String url;
    UpdateParser parser;
    UpdateStrategy strategy;
    CheckCallback callback;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /** The URL asked (GET) for the newest version. */
    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateConfig setUpdateStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateConfig setCheckCallback(CheckCallback callback) {
        this.callback = callback;
        return this;
    }
}
