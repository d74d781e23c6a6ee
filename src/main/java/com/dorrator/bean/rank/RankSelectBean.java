package com.dorrator.bean.rank;

import lombok.Data;

/**
 * A time range of the rank selector (总排行, 本周排行, ...); select marks the current one.
 */
@Data
public class RankSelectBean {
    private String rankName;
    private boolean select;

    public RankSelectBean(String rankName) {
        this.rankName = rankName;
    }
}
