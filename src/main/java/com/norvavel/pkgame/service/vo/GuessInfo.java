package com.norvavel.pkgame.service.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个竞猜频道的竞猜内容<br>
 */
public class GuessInfo extends BaseInfo {

	/**
	 * guessname, 竞猜名称
	 */
	private String guessName;

	/**
	 * guessid
	 */
	private String guessId;

	/**
	 * battlename
	 */
	private String battleName;

	/**
	 * battleid
	 */
	private String battleId;

    /**
     * id
     */
    private String id;

    /**
     * 是否结束本回合  1：结束 0：进行中
     */
    private String isOver;

    /**
     * apkinnerpkgname
     */
    private String apkinnerpkgname;
    /**
     * title
     */
    private String title;

    /**
     * 游戏地址
     */
    private String gameUrl;

    /**
     * apkinnerpkgname, id, isOver, title and gameUrl are filled only through setters. Neither
     * constructor touches them.
     */
    public String getApkinnerpkgname() {
        return apkinnerpkgname;
    }

    public void setApkinnerpkgname(String apkinnerpkgname) {
        this.apkinnerpkgname = apkinnerpkgname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * "1" means the round is over and "0" means it is in progress. The value is null until set.
     */
    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

	/**
	 * battleinfo, 竞猜说明
	 */
	private String battleInfo;

	/**
	 * gamename, 游戏名称
	 */
	private String gameName;

	/**
	 * gameiconurl, 游戏图标url
	 */
	private String gameIconUrl;

	/**
	 * 每次投入的奖励
	 */
	private String award;

	/**
	 * totalperson, 累计竞猜人数
	 */
	private String totalPerson;

	/**
	 * totalaward, 累计的奖励
	 */
	private String totalAward;
	
	/**
	 * type, 竞猜类型
	 */
	private String guessType;

	/**
	 * items list [guessitem]
	 */
	private List items;

	/**
	 * Leaves every field null. getItems still never returns null, because it creates the list on
	 * demand.
	 */
	public GuessInfo() {
	}

	/**
	 * @param guessname
	 *            竞猜名称
	 * @param battlename
	 *            赛事名称
	 * @param battleinfo
	 *            竞猜说明
	 * @param gamename
	 *            游戏名称
	 * @param gameurl
	 *            游戏图标url
	 * @param award
	 * @param totalperson
	 *            累计竞猜人数
	 * @param totalaward
	 *            累计的奖励
	 * @param guessType
	 *            竞猜类型
	 * @param items
	 *            列表项
	 */
	public GuessInfo(String guessname, String battlename, String battleinfo,
			String gamename, String gameurl, String award, String totalperson,
			String totalaward, String guessType, List items) {
		// The gameurl argument fills gameIconUrl, not gameUrl. guessId and battleId are not taken
		// here and must be set separately.
		this.guessName = guessname;
		this.battleName = battlename;
		this.battleInfo = battleinfo;
		this.gameName = gamename;
		this.gameIconUrl = gameurl;
		this.award = award;
		this.totalPerson = totalperson;
		this.totalAward = totalaward;
		this.guessType = guessType;
		// Keeps the caller's list reference, so changes made to that list afterwards are visible
		// through getItems.
		this.items = items;
	}

    /**
     * @return the award
     */
    public String getAward() {
        return award;
    }

    /**
     * @return the battleInfo
     */
    public String getBattleInfo() {
        return battleInfo;
    }

    /**
     * @return the battleName
     */
    public String getBattleName() {
        return battleName;
    }

    /**
     * @return the gameIconUrl
     */
    public String getGameIconUrl() {
        return gameIconUrl;
    }

    /**
     * @return the gameName
     */
    public String getGameName() {
        return gameName;
    }

    /**
     * @return the guessName
     */
    public String getGuessName() {
        return guessName;
    }

    /**
     * @return the totalAward
     */
    public String getTotalAward() {
        return totalAward;
    }

    /**
     * @return the totalPerson
     */
    public String getTotalPerson() {
        return totalPerson;
    }


	public String getGuessType() {
		return guessType;
	}

	/**
	 * @return items.size()>=0
     * @see #items
     */
	public List<ContestantListItem> getItems() {
		// Replaces a null list with an empty one, so this never returns null, even after
		// setItems(null). The live list is returned, so callers can add to it directly.
		if (items == null) {
			items = new ArrayList();
		}
		return items;
	}

	/**
	 * @return the battleId
	 */
	public String getBattleId() {
		return battleId;
	}

	public String getGuessId() {
		return guessId;
	}

    /**
     * @param award the award to set
     */
    public void setAward(String award) {
        this.award = award;
    }

    /**
     * @param battleInfo the battleInfo to set
     */
    public void setBattleInfo(String battleInfo) {
        this.battleInfo = battleInfo;
    }

    /**
     * @param battleName the battleName to set
     */
    public void setBattleName(String battleName) {
        this.battleName = battleName;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
    }

    /**
     * @param gameName the gameName to set
     */
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

	/**
	 * @param guessType
	 *            竞猜类型
	 */
    public void setGuessType(String guessType) {
        this.guessType = guessType;
    }

    /**
     * @param guessName the guessName to set
     */
    public void setGuessName(String guessName) {
        this.guessName = guessName;
    }

    /**
     * @param items the items to set
     */
    public void setItems(List items) {
        // Null is accepted here. The next getItems call swaps it for a new empty list.
        this.items = items;
    }

    /**
     * @param totalAward the totalAward to set
     */
    public void setTotalAward(String totalAward) {
        this.totalAward = totalAward;
    }

    /**
     * @param totalPerson the totalPerson to set
     */
    public void setTotalPerson(String totalPerson) {
        this.totalPerson = totalPerson;
    }

	/**
	 * @param guessId
	 *            the guessId to set
	 */
	public void setGuessId(String guessId) {
		this.guessId = guessId;
	}

	/**
	 * @param battleid
	 *            the battleId to set
	 */
	public void setBattleId(String battleid) {
		this.battleId = battleid;
	}

}
