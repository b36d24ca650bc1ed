/*
 * Process-wide static state for the game that other classes read and write directly. It holds the
 * piece shapes and their rotation order, icon resources and a level cache. It also holds screen
 * and sound flags and per-game values. The static block runs once at class load and builds pieces
 * and rotations together, so both arrays share one piece id, which AppUtils.getBlockIcon also uses
 * as its type. None of the mutable fields is synchronized.
 */
package com.fentevik.tetris.data;

import com.fentevik.tetris.R;
import com.fentevik.tetris.vo.Level;
import com.fentevik.tetris.vo.Tetromino;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class GameConstants
{

  public GameConstants()
  {
    super();
  }

  /**
   * Url de acceso al servidor de version
   */
  public static String serverUrl = "http://www.update-server.example/isw2_game_update/rest";

  /**
   * 当前游戏的版本
   */
  public static String version = "1.0";

  /**
   * Appkey
   */
  public static String appKey = "YOUR_APP_KEY";



  /**
   * Color di base
   */
  public static final int[] blockIcons =
  { R.drawable.blockblue, R.drawable.blockgreen, R.drawable.blockpurple,
      R.drawable.blockred, R.drawable.blockyellow };

  public static final int[] levelIcons =
  { R.drawable.head, R.drawable.ri, R.drawable.schoolbag };

  /**
   * Forme di blocco disponibili
   */
  public static final Tetromino[] pieces;

  /**
   * Indice della rotazione successiva di ogni forma
   */
  public static final int[] rotations;

  /**
   * Keyed by level name; the capacity of 10 only sizes the table and does not cap it.
   */
  public static final Map<String, Level> levelCache = new HashMap<String, Level>(10);

  public static int screenType;
  /**
   * The screen sizes stay 0 until something assigns them.
   */
  public static int screenHeight = 0;
  public static int screenWidth = 0;
  public static boolean soundEnabled = true;
  public static boolean debugMode = false;



  /**
   * These per-game values start at Java defaults (0, false, null) and are set during play.
   */
  public static int utensilCount;
  public static int extraColumns;
  public static int lines;
  public static int speed;
  public static boolean utensilInUse;
  public static String title;

  public static boolean musicEnabled = true;

  public static String message;

  /**
   * Lista di cubetti in coda
   */
  public static final List pendingList = new ArrayList(1);

  public static final List queue = new LinkedList();

  /**
   * One generator shared by all callers.
   */
  public static final Random random = new Random();

  static
  {
    // rotations[i] is the piece id after rotating piece i, so repeated lookups cycle. 1 and 2
    // swap, 3→4→5→6→3, 7→8→9→10→7 and 11→12→13→14→11. 15 and 16 swap, 17 and 18 swap, and 0 maps
    // to itself.
    rotations = new int[] { 0, 2, 1, 4, 5, 6, 3, 8, 9, 10, 7, 12, 13, 14, 11,
        16, 15, 18, 17 };

    // Each Tetromino gets an id equal to its index, a 16-entry 0/1 cell array and four more
    // constructor ints.
    pieces = new Tetromino[19];
    final int[] data0 =
    { 0, 0, 0, 0, 0, 1, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0 };
    pieces[0] = new Tetromino(0, data0, 1, 1, 1, 1);

    final int[] data1 =
    { 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0 };
    pieces[1] = new Tetromino(1, data1, 1, 0, 2, 0);

    final int[] data2 =
    { 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0 };
    pieces[2] = new Tetromino(2, data2, 0, 2, 0, 1);

    final int[] data3 =
    { 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0 };
    pieces[3] = new Tetromino(3, data3, 0, 1, 1, 1);

    final int[] data4 =
    { 0, 0, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0 };
    pieces[4] = new Tetromino(4, data4, 1, 1, 1, 0);

    final int[] data5 =
    { 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[5] = new Tetromino(5, data5, 0, 2, 1, 0);

    final int[] data6 =
    { 0, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    pieces[6] = new Tetromino(6, data6, 0, 1, 2, 0);

    final int[] data7 =
    { 0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0 };
    pieces[7] = new Tetromino(7, data7, 0, 2, 1, 0);

    final int[] data8 =
    { 1, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    pieces[8] = new Tetromino(8, data8, 0, 1, 2, 0);

    final int[] data9 =
    { 0, 1, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[9] = new Tetromino(9, data9, 0, 1, 1, 1);

    final int[] data10 =
    { 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0 };
    pieces[10] = new Tetromino(10, data10, 1, 1, 1, 0);

    final int[] data11 =
    { 0, 1, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    pieces[11] = new Tetromino(11, data11, 0, 1, 2, 0);

    final int[] data12 =
    { 0, 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[12] = new Tetromino(12, data12, 0, 1, 1, 1);

    final int[] data13 =
    { 0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[13] = new Tetromino(13, data13, 1, 1, 1, 0);

    final int[] data14 =
    { 0, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[14] = new Tetromino(14, data14, 0, 2, 1, 0);

    final int[] data15 =
    { 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0 };
    pieces[15] = new Tetromino(15, data15, 1, 1, 1, 0);

    final int[] data16 =
    { 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0 };
    pieces[16] = new Tetromino(16, data16, 0, 1, 1, 1);

    final int[] data17 =
    { 0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0 };
    pieces[17] = new Tetromino(17, data17, 1, 1, 1, 0);

    final int[] data18 =
    { 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0 };
    pieces[18] = new Tetromino(18, data18, 0, 1, 1, 1);

  }

}
