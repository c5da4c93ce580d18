/*
 * Holds the channel, game and device values for one redemption, together with the prize code the
 * user types in and the popup style. The type starts at -1 and the prize code starts as whatever
 * the constructor receives.
 */
package com.renmenex.prizeplatform;

public class JellyGiftPackage {
	
	private int type;        // 弹出窗口类型
	private String cid;      // 渠道号
	private String pid;      // 游戏ID
	private String uid;      // 设备ID
	private String prizecode;// 奖励码
	
	public JellyGiftPackage(String cid, String pid, String uid, String prize) {
		this.cid = cid;
		this.pid = pid;
		this.uid = uid;
		this.prizecode = prize;
		
		this.type = -1;
	}

	public void setType(int style) {
		this.type = style;
	}
	
	public int getType() {
		return this.type;
	}
	
	public String getCid() {
		return cid;
	}

	public String getPid() {
		return pid;
	}

	public String getUid() {
		return uid;
	}

	public String getPrizecode() {
		return prizecode;
	}
	
	public void setPrizecode(String prize) {
		this.prizecode = prize;
	}
	
	// 合法性检测
	public boolean isValid() {
		// Only uid has to be non-empty. The other three only have to be non-null, so an empty cid
		// or pid still passes.
		if(cid == null || pid == null 
		|| uid == null || uid.length() <= 0
		|| prizecode == null)
			return false;
		
		return true;
	}
}
