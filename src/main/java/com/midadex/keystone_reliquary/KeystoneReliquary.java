package com.midadex.keystone_reliquary;

import com.midadex.keystone_reliquary.config.KeystoneConfig;
import com.midadex.keystone_reliquary.loot.KeystoneLootInjector;
import com.midadex.keystone_reliquary.registry.ModCreativeTabs;
import com.midadex.keystone_reliquary.registry.ModItems;

/** Common entry point, called by each platform's mod class. */
public final class KeystoneReliquary {

    private KeystoneReliquary() {
    }

    public static void init() {
        // The config is read before the items exist, so every relic sees it from the start.
        KeystoneConfig.load();
        ModItems.defineItems();
        ModItems.ITEMS.register();
        ModCreativeTabs.TABS.register();
        ModCreativeTabs.appendItems();
        KeystoneLootInjector.register();
    }
}
