package com.s.core.plugin;

/**
 * Root of every framework plugin.
 */
public abstract class a {

    /**
     * 插件标识
     *
     * @return 标识
     */
    public abstract int getTag();
}
