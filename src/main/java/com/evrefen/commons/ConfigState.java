/*
 * Holds game settings and progress in fields and copies them to and from the private "configs"
 * SharedPreferences store. load fills the fields, using defaults for missing keys, and update
 * writes them all back in one commit. Static helpers keep a list of map strings under
 * MAP_<n>_STRING keys, with a running count under TOTALMAP; F_LoadMap sends that count with its
 * request and appends what comes back. Per-map rate and score live under MAP_RATE_<n> and
 * MAP_SCORE_<n> and are only ever raised. Every method that touches storage catches and prints
 * exceptions, so a failure yields defaults or leaves stored values as they were.
 */
package com.evrefen.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pririvia.hsexitapp.common.HttpRequestTask;
import com.pririvia.hsexitapp.common.XmlParser;

import org.a.a.d;

public class ConfigState {
    public static final String GAME_KEY_BESTSCORE = "BESTSCORE";
    public static final String GAME_KEY_BGMUSIC = "BGMUSIC";
    public static final String GAME_KEY_LASTSCORE = "LASTSCORE";
    public static final String GAME_KEY_LEVEL = "LEVEL";
    public static final String GAME_KEY_SOUND = "SOUND";
    public static final String GAME_KEY_PLAYERNAME = "PLAYERNAME";
    public static final String GAME_KEY_START_APPID = "APPID";
    public static final String GAME_KEY_START_DEVID = "DEVID";
    public static final String Game_Key_MAP = "MAP";

	public static final String GAME_KEY_AD_ADMOBID = "ADMOBID";
	public static final String GAME_KEY_AD_ADMOBIDFULL = "ADMOBIDFULL";
	
	public static final String Game_Key_TotalMap = "TOTALMAP";
    /**
     * MapAdapter treats this as the number of unlocked maps, so cells 1..map are playable.
     */
    int map = 1;
    int _level = 1;
    String _playername = "";
    int _lastscore = 0;
    int _bestscore = 0;

    
    boolean _sound = true;
    boolean _bgmusic = true;

    public void setMap(int map) {
        this.map = map;
    }
    public int getMap() {
        return map;
    }
    public int getLevel() {
        return _level;
    }
    public void setLevel(int level){
        _level = level;
    }
    public int getLastScore() {
        return _lastscore;
    }

    public void setLastScore(int score) {
        _lastscore = score;
    }
    public int getBestScore() {
        return _bestscore;
    }

    public void setBestScore(int score) {
        _bestscore = score;
    }
    public boolean getSound() {
        return _sound;
    }

    public void setSound(boolean sound) {
        _sound = sound;
    }
    public boolean getBGMusic() {
        return _bgmusic;
    }

    public void setBGMusic(boolean music) {
        _bgmusic = music;
    }
    public String getPlayerName() {
        return _playername;
    }

    public void setPlayerName(String name) {
        _playername = name;
    }
    /**
     * Writes all seven fields in a single commit, but not TOTALMAP or the per-map keys. Call load
     * (or set every field) first, or the initial defaults here will overwrite stored progress.
     */
    public void update(Context ac) {
      
        try {
            SharedPreferences settings = ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            Editor editor = settings.edit();
            editor.putInt(GAME_KEY_LEVEL, this.getLevel());
            editor.putBoolean(GAME_KEY_SOUND, this.getSound());
            editor.putBoolean(GAME_KEY_BGMUSIC, this.getBGMusic());
            editor.putInt(GAME_KEY_LASTSCORE, this.getLastScore());
            
            editor.putInt(GAME_KEY_BESTSCORE, this.getBestScore());
            
            editor.putString(GAME_KEY_PLAYERNAME, this.getPlayerName());
            editor.putInt(Game_Key_MAP, this.getMap());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The defaults match the field initialisers, so a first run and a freshly constructed object
     * hold the same values.
     */
    public void load(Context ac) {
        try {
            SharedPreferences settings =ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            this.setLevel(settings.getInt(GAME_KEY_LEVEL, 1));
            this.setBestScore(settings.getInt(GAME_KEY_BESTSCORE, 0));
            this.setSound(settings.getBoolean(GAME_KEY_SOUND, true));
            this.setBGMusic(settings.getBoolean(GAME_KEY_BGMUSIC, true));
            this.setLastScore(settings.getInt(GAME_KEY_LASTSCORE, 0));
            this.setPlayerName(settings.getString(GAME_KEY_PLAYERNAME, ""));
            this.setMap(settings.getInt(Game_Key_MAP, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	// downloads maps beyond those already stored and appends them
	public static void F_LoadMap(final Context ac){
		try {
			// The current TOTALMAP count goes out as a query parameter. The reply arrives later in
			// onResponse, after start(), and a null or empty reply changes nothing.
			HttpRequestTask getMapOnline = new HttpRequestTask("http://games.example:8091/server.ashx?action=CSMGETMAP&TotalMap="+getTotalmap(ac)) {
				
				@Override
				public void onResponse(String result) {
					if (result==null||result.equals("")) {
						return;
					}
					 XmlParser parser = new XmlParser();
					 try {
						d aData = parser.parse(result);
						 // Only the element returned by b(0) is passed on, and only when both the
						 // root's and that element's b() are positive.
						 if (aData!=null&&aData.b()>0) {
							d oData = (d) aData.b(0);
							if (oData!=null&&oData.b()>0) {
								addMapString(ac, oData);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					
					
				}
			};
			getMapOnline.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Appends entries after the stored count. With TOTALMAP 3 and two usable entries, they land in
	 * MAP_4_STRING and MAP_5_STRING, and TOTALMAP becomes 5 in the same commit.
	 */
	public static void addMapString(Context ac,d aData){
		try {
			if (aData==null||aData.b()<=0) {
				return;
			}
			SharedPreferences settings = ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);			
			int oldMap = 0; 
            try {
            	oldMap = settings.getInt(Game_Key_TotalMap, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
            Editor editor = settings.edit();
            for (int i = 0; i < aData.b(); i++) {
    			try {
    				d oMap = (d) aData.b(i);
					if (oMap!=null&&oMap.b()>0) {
					
						// The counter is bumped before the put and rolled back if the put throws,
						// so stored numbers stay contiguous.
						oldMap++;
						try {						
							editor.putString("MAP_"+oldMap+"_STRING", oMap.c("map"));					
						} catch (Exception e) {
							oldMap--;
							e.printStackTrace();
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
    			
    			
    		}
			// This is written even when nothing was appended, in which case it just rewrites the
			// old count.
			editor.putInt(Game_Key_TotalMap, oldMap);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Entries are trimmed, and null or blank ones are skipped. For {" a ", "", null, "b"} with no
	 * stored maps, this writes MAP_1_STRING="a" and MAP_2_STRING="b", with TOTALMAP=2.
	 */
	public static void addMapString(Context ac,String[] aMap){
		try {
			if (aMap==null||aMap.length<=0) {
				return;
			}
			SharedPreferences settings = ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
			
			int oldMap = 0; 
            try {
            	oldMap = settings.getInt(Game_Key_TotalMap, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            Editor editor = settings.edit();
            for (int i = 0; i < aMap.length; i++) {
    			try {
					if (aMap[i]!=null&&!aMap[i].trim().equals("")) {
						
						oldMap++;
						try {
							editor.putString("MAP_"+oldMap+"_STRING", aMap[i].trim());
						} catch (Exception e) {
							oldMap--;
							e.printStackTrace();
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
    			
    		}
			editor.putInt(Game_Key_TotalMap, oldMap);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Returns 0 when no maps were ever stored or when reading fails.
	 */
	public static int getTotalmap(Context ac){
		int total = 0;
		try {
			SharedPreferences settings = ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
			total = settings.getInt(Game_Key_TotalMap, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return total;
	}
	/**
	 * Only the count changes. Lowering it leaves the higher MAP_n_STRING entries in place, and
	 * later appends overwrite them.
	 */
	public static void setTotalmap(Context ac,int total){
		try {
			SharedPreferences settings = ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
			Editor editor = settings.edit();
			editor.putInt(Game_Key_TotalMap, total);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Map numbers start at 1. A missing number or a failed read gives "".
	 */
	public String getMapString(Context aContext,int map){
		String strMap = "";
		try {
			SharedPreferences settings = aContext
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            strMap = settings.getString("MAP_"+map+"_STRING", "");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strMap;
	}
    // stores the rate only if it beats the saved one
    public void setMapRate(Context ac,int map, int rate) {
        try {
            SharedPreferences settings =  ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            
            int r =0;
            
            try {
            	r= settings.getInt("MAP_RATE_" + map, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
            // Because the check is strictly greater, an equal rate is not rewritten. Since the
            // stored default is 0, any positive first rate is saved: stored 2 with rate 3 saves 3,
            // while rate 1 is ignored.
            if (r<rate) {
            	 Editor editor = settings.edit();
                 editor.putInt("MAP_RATE_" + map, rate);
                 editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // stores the score only if it beats the saved one
    public void setMapScore(Context ac,int map, int score) {
        try {
            SharedPreferences settings =ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            
            int ss = 0;
            
            try {
            	ss=settings.getInt(
                        "MAP_SCORE_" + map, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            // Same rule as setMapRate: with stored 500, a score of 700 is saved and 400 is
            // ignored.
            if (ss<score) {
            	Editor editor = settings.edit();
                editor.putInt(
                        "MAP_SCORE_"+map, score);
                editor.commit();
			}
            

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a map with no saved rate. MapAdapter draws 1 to 3 filled stars from this
     * value.
     */
    public int getMapRate(Context ac,int map) {
    	int rate = 0;
        try {
            SharedPreferences settings =  ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            rate = settings.getInt("MAP_RATE_" + map, 0);
            return rate;

        } catch (Exception e) {
            e.printStackTrace();
            return rate;
        }
    }

    public int getMapScore(Context ac,int map) {
        try {
        	int score = 0;
        	
            SharedPreferences settings =  ac
                    .getSharedPreferences("configs", Context.MODE_PRIVATE);
            score = settings.getInt("MAP_SCORE_" + map, 0);
            return score;

        } catch (Exception e) {
            e.printStackTrace();
           return 0;
        }
    }
}
