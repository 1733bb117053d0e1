/*
 * Collects gray-release matching values keyed by empty marker classes, one class per matching
 * dimension such as device SN, site or city. The marker classes have no members and serve only as
 * map keys. getStrategy hands out the live map.
 */
package com.brivitro.version.manager.config.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级匹配
 */
public class GrayUpdateStrategy {

    public class SN implements Strategy {
    }

    public class Site implements Strategy {
    }

    public class Province implements Strategy {
    }

    public class City implements Strategy {
    }

    public class Channel implements Strategy {
    }

    public class User implements Strategy {
    }

    public class TransferCenter implements Strategy {
    }

    public class Model implements Strategy {
    }

    public class Custom implements Strategy {
    }

    Map<Class<? extends Strategy>, String> map = new HashMap<>();

    /**
     * A second value for the same marker class replaces the first, so each dimension carries at
     * most one value.
     */
    public void add(Class<? extends Strategy> strategyClass, String value) {
        map.put(strategyClass, value);
    }

    public Map<Class<? extends Strategy>, String> getStrategy() {
        return map;
    }
}
