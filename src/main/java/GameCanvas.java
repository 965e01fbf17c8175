/*
 * Runs a full-screen detective game on a MIDP phone. A background thread handles the splash timing
 * and repaints. paint draws whichever screen the scene byte selects, and keyPressed is a state
 * machine over scene and mode that moves the player between map walking, dialog panels, the
 * interrogation menu and the evidence picker. initCaseData must run before any in-case scene: it
 * builds the static clue, witness, evidence and script tables plus the map view, menu and cursor
 * that the other methods use. Score lives in Game.score; discoveries and finished scripts add to
 * it, threats and wrong answers subtract, and a drop below zero leads to the game-over scene.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Runnable lets the instance serve as its own timing thread, which the constructor starts. Input
 * arrives through the key callbacks on the UI thread, while scene and needsRepaint are also read
 * by run, so these fields are shared between the two threads.
 */
public final class GameCanvas extends FullCanvas implements Runnable {
    /**
     * Frame for panels during the opening script, the closing script and after resetGame.
     * promptBox has the same size but sits at y 16 instead of 29, 13 pixels higher, and is
     * switched in whenever play moves onto the map.
     */
    public static final Placement defaultBox =
        new Placement(new Point2(10, 29), new Point(108, 80));
    public static final Placement promptBox =
        new Placement(new Point2(10, 16), new Point(108, 80));
    /**
     * Indexed by evidenceCount while the closing report runs: entry 0 is asked first, and entries
     * 1 and 2 after each earlier pick.
     */
    public static final String[] questionTexts =
        { "问题：谁是凶手？", "问题：关键证物是什么？", "问题：另一个关键证物是什么？" };
    /**
     * Names the three closing-report picks are checked against. The first pick must equal entry 0,
     * and the other two must be entries 1 and 2 in either order.
     */
    public static final String[] nameTexts = { "圆圆", "蜜蜂", "护肤品" };
    /**
     * Static count of picks already taken in the closing report. It is incremented on each pick
     * and set back to 0 once the third pick has been judged, whether it passed or failed.
     */
    public static int evidenceCount = 0;
    /**
     * Holds the names picked for the closing report, one per question. initCaseData allocates it
     * with length 3, matching the point where evidenceCount triggers judging.
     */
    private String[] selectedItems;
    private MIDlet midlet;
    private boolean running;
    /**
     * The run loop calls repaint every 100 ms while this is true. keyPressed sets it at the end of
     * each key it handles. Most paint cases clear it, but scenes 3, 4 and 10 to 13 do not, so the
     * walking scenes keep being repainted and keep stepping.
     */
    private boolean needsRepaint;
    /**
     * Chooses both the paint branch and the keyPressed branch. As the code uses it: 0 is map, 1 is
     * title menu, 2 is scripted dialog over gov.png, 3 and 4 are splash images, 10 to 13 are
     * walking in direction scene minus 10, 20 is a message box, 21 is an info box, 22 is the menu
     * selector, 23 is reasoning dialog, 25 is the picker, and 30 is an end message.
     */
    public byte scene;
    private TextPanel messageBox;
    private OffsetSprite infoBox;
    private SuspectPanel evidenceBox;
    /**
     * Script currently being stepped through. It is chosen from ChoiceIterator.scripts by the
     * new-game option, by questioning a witness, or by passing the closing report.
     */
    private ChoiceIterator currentCase;
    /**
     * Last row returned by currentCase.next(). Element 0 is an Integer: a speaker index into
     * ChoiceIterator.speakers, -1 for a question or -2 for an answer row. Element 1 is the row's
     * text. A null row ends the script.
     */
    private Object[] caseResult;
    private Selector interrogationMenu;
    /**
     * Passed to the renderer's tryMove on every walking frame. advanceMap then reads its tile to
     * detect the locked door (17) and the case-closing cell (2).
     */
    private Cell mapCursor;
    private MapController mapView;
    /**
     * Tells confirm and back presses where to go next. The values the code sets are: 32 before a
     * case is under way, 0 on the map, 1 in the main menu, 2 while questioning a witness, 4 in
     * segment reasoning, 8 in closing reasoning, and 16 during the closing report.
     */
    private byte mode;
    /**
     * True while the picker was opened for presenting someone or something, or for answering a
     * script question. While it is set, closing an info panel in scene 21 returns to the picker
     * instead of the map or menu.
     */
    private boolean accusing;
    private boolean needsRestore;
    /**
     * Cleared by any key during the splash scenes, so the run loop's timed steps do not later
     * overwrite the menu scene that keyPressed has already set.
     */
    private boolean introActive = true;
    /**
     * Set when the canvas is hidden. While it is set, paint draws only the pause notice and the
     * next key press only clears it.
     */
    public boolean paused = false;
    private Image menuImage;
    private Image headImage;
    /**
     * Row highlighted on the title menu, always kept in 0 to 3 by modular stepping. paint places
     * the head marker 11 pixels lower per row.
     */
    public int menuCursor = 0;
    /**
     * Static number of the current map area: 0 for the hub map10 and 1 to 7 for map11 to map17, as
     * advanceMap assigns it.
     */
    public static byte mapLevel;
    /**
     * True while a direction key is held in the map. advanceMap only returns to scene 0 after a
     * step once this has been cleared by keyReleased or by the confirm key.
     */
    private boolean holdKey;
    private Image govImage;
    private Image logoImage;
    private Image logo1Image;
    private Image statusBarImage;
    private Image numberImage;

    /**
     * Pauses on hide. A walking scene (10 to 13) is dropped back to the map scene, so no further
     * steps are taken after the canvas returns.
     */
    public final void hideNotify() {
        paused = true;
        if (scene == 10 || scene == 11 || scene == 12 || scene == 13) {
            scene = 0;
        }
    }

    /**
     * Repaints on return. Because paused is still set, the first frame shows the pause notice.
     */
    public final void showNotify() {
        repaint();
    }

    /**
     * Builds the three reusable text panels in defaultBox and starts the timing thread on scene 4.
     * The map view, menu selector and cursor stay null until initCaseData, which is why only the
     * splash and title scenes work before a case is started or loaded.
     */
    public GameCanvas(MIDlet midlet) {
        this.midlet = midlet;
        running = true;
        mode = 32;
        accusing = false;
        needsRestore = false;
        mapLevel = 0;
        messageBox = new TextPanel(new Point2(12, 12), new Point2(0, 0), defaultBox);
        messageBox.setPaging(4, 4);
        infoBox =
            new OffsetSprite(
                new Point2(36, 12),
                new Point2(0, 0),
                defaultBox,
                new Point2(14, 20));
        infoBox.setPaging(4, 4);
        // The picker panel that scene 25 shows; it lists witnesses or evidence depending on what
        // setSuspects is later given.
        evidenceBox =
            new SuspectPanel(new Point2(12, 45), new Point2(0, 0), defaultBox, new Point2(5, 7));
        evidenceBox.setPaging(2, 2);
        scene = 4;
        holdKey = false;
        needsRepaint = true;
        // Started last, so every field that run reads is already set.
        new Thread(this).start();
    }

    public final void paint(Graphics g) {
        // While paused, only the notice is drawn, in messageBox's frame but on a panel of its own
        // so the message in messageBox is still there on resuming. keyPressed consumes the next
        // key to resume.
        if (paused) {
            TextPanel notice =
                new TextPanel(messageBox.textOffset, messageBox.backgroundOffset, messageBox.frame);
            notice.setPaging(4, 4);
            notice.setText("游戏已暂停！\n按任意键继续。", 7);
            notice.paint(g);
            return;
        }
        // Only cases that finish a static screen clear needsRepaint. Walking and splash frames
        // leave it set so that run keeps redrawing them.
        switch (scene) {
            case 0 :
                // The map scene draws the map with the score bar underneath and stops continuous
                // repainting until the next key.
                mapView.draw(g);
                drawStatusBar(g, Game.score);
                needsRepaint = false;
                break;
            case 1 :
                // Images are loaded for each frame and the fields are nulled after drawing, so the
                // canvas holds no reference between frames.
                menuImage = ImageUtil.loadImage("/menu.png");
                headImage = ImageUtil.loadImage("/head.png");
                g.drawImage(menuImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                // Head marker row: y is 82 plus 11 per row, so cursor 0 sits at 82 and cursor 3 at
                // 115.
                g.drawImage(headImage, 55, 82 + 11 * menuCursor, Graphics.LEFT | Graphics.TOP);
                menuImage = null;
                headImage = null;
                needsRepaint = false;
                break;
            case 2 :
                // Dialog scene used by the opening and closing scripts. The backdrop is drawn
                // first, then the info panel, then the score bar.
                govImage = ImageUtil.loadImage("/gov.png");
                g.drawImage(govImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                govImage = null;
                infoBox.paint(g);
                drawStatusBar(g, Game.score);
                needsRepaint = false;
                break;
            case 3 :
                logoImage = ImageUtil.loadImage("/logo.png");
                g.drawImage(logoImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                logoImage = null;
                break;
            case 4 :
                logo1Image = ImageUtil.loadImage("/logo1.png");
                g.drawImage(logo1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
                logo1Image = null;
                break;
            case 10 :
            case 11 :
            case 12 :
            case 13 :
                // Each walking frame asks the renderer for a one-step move in direction scene
                // minus 10 (0 to 3). advanceMap runs only when tryMove reports true, and it may
                // switch maps or leave the walking scene before the map is drawn.
                if (mapView.renderer.tryMove(
                        (byte)(scene - 10),
                        (byte)1,
                        mapCursor))
                    advanceMap();
                mapView.draw(g);
                drawStatusBar(g, Game.score);
                break;
            case 20 :
                // Mode 32 messages, such as help or the no-save notice from the title menu, have
                // no score yet, so the bar is omitted.
                if (mode != 32)
                    drawStatusBar(g, Game.score);
                messageBox.paint(g);
                needsRepaint = false;
                break;
            case 21 :
                drawStatusBar(g, Game.score);
                infoBox.paint(g);
                needsRepaint = false;
                break;
            case 22 :
                // Scene 22 draws the selector on its own, without the score bar.
                interrogationMenu.paint(g);
                needsRepaint = false;
                break;
            case 23 :
                drawStatusBar(g, Game.score);
                infoBox.paint(g);
                needsRepaint = false;
                break;
            case 25 :
                evidenceBox.paint(g);
                needsRepaint = false;
                break;
            case 30 :
                messageBox.paint(g);
                needsRepaint = false;
                break;
            default :
                break;
        }
    }

    /**
     * Timing loop. It repaints while needsRepaint is set, then plays the splash: logo1 for 2 s,
     * then logo for 1 s, then the title menu. It runs at roughly 10 passes per second until
     * running is cleared.
     */
    public final void run() {
        while (running) {
            if (needsRepaint) {
                repaint();
            }
            // Scene 4 falls straight through to the scene 3 check in the same pass, so the splash
            // lasts about 3 s in total when no key is pressed.
            if (scene == 4) {
                try {
                    Thread.sleep(2000);
                } catch (Exception ex) {
                }
                // A key pressed during the sleep has already moved the game to the menu, and this
                // check keeps that from being undone.
                if (introActive) {
                    scene = 3;
                    repaint();
                }
            }
            if (scene == 3) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                }
                if (introActive) {
                    scene = 1;
                    repaint();
                }
            }
            // This sleep sets the pace for both repaint polling and walking steps.
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Only on the map do held direction keys repeat, by feeding them back through keyPressed,
     * which re-enters the matching walking scene.
     */
    public final void keyRepeated(int keyCode) {
        if (scene == 0) {
            if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2
                    || keyCode == -2
                    || keyCode == Canvas.KEY_NUM8
                    || keyCode == -3
                    || keyCode == Canvas.KEY_NUM4
                    || keyCode == -4
                    || keyCode == Canvas.KEY_NUM6) {
                keyPressed(keyCode);
            }
        }
    }

    /**
     * Releasing one of the eight direction codes while walking clears holdKey, so the next
     * successful step in advanceMap returns to the map scene.
     */
    public final void keyReleased(int keyCode) {
        if (scene == 10 || scene == 11 || scene == 12 || scene == 13) {
            if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2
                    || keyCode == -2
                    || keyCode == Canvas.KEY_NUM8
                    || keyCode == -3
                    || keyCode == Canvas.KEY_NUM4
                    || keyCode == -4
                    || keyCode == Canvas.KEY_NUM6) {
                holdKey = false;
            }
        }
    }

    /**
     * Dispatches on scene first and, inside several scenes, on mode. Every branch that does not
     * return early ends by setting needsRepaint, so the run loop draws the new state.
     */
    public final void keyPressed(int keyCode) {
        // A press while paused only resumes and is not passed on to the current scene.
        if (paused) {
            paused = false;
            repaint();
            return;
        } else if (scene == 3 || scene == 4) {
            introActive = false;
            scene = 1;
        } else if (scene == 1) {
            if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                // Wraps in both directions; moving up from row 0 gives (0 - 1 + 4) % 4 = 3.
                menuCursor = (menuCursor + 1) % 4;
            } else if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
                menuCursor = (menuCursor - 1 + 4) % 4;
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1
                    || keyCode == -6) {
                switch (menuCursor) {
                    case 0 :
                        // New game: the case tables are built, then the opening script
                        // (scripts[6]) is rewound and its first row is shown in the info panel.
                        // Mode is still 32, which makes the script's -1 row open the confirm menu
                        // rather than a question.
                        initCaseData();
                        currentCase = ChoiceIterator.scripts[6];
                        currentCase.index = 0;
                        caseResult = currentCase.next();
                        int offset = ((Integer)caseResult[0]).intValue();
                        infoBox.setText(
                            ChoiceIterator.speakers[offset].name + "：" + caseResult[1],
                            5);
                        infoBox.sprite = ChoiceIterator.speakers[offset].sprite;
                        scene = 2;
                        break;
                    case 1 :
                        // Loading needs initCaseData first because it creates the mapView that
                        // restore fills. The panels switch to promptBox for map play.
                        if (SaveManager.load()) {
                            initCaseData();
                            SaveManager.restore(mapView);
                            messageBox.setFrame(promptBox);
                            infoBox.setFrame(promptBox);
                            evidenceBox.setFrame(promptBox);
                            mode = 0;
                            scene = 0;
                        } else {
                            messageBox.setText("目前没有进度", 7);
                            scene = 20;
                        }
                        break;
                    case 2 :
                        // The help text goes through the message panel. With mode 32, confirming
                        // on its last page returns to this menu.
                        messageBox.setText(
                            "游戏按键：\n方向上为数字键２或导航上键；方向下为数字键８或导航下键；方向左为数字键４或导航左键；方向右为数字键６或导航右键；确认为数字键１或左软键；返回为数字键３或右软键；进入系统菜单为左软键。\n探案说明：\n首先搜集物证、查问人证，发现疑点就进一步威吓和追问。查出特定线索后能触发分段推理；完成所有分段推理后，前往场景中的大门进行结案判断，成功后进入结案推理。\n关于：\n示例发行商中国地区独家发行\nwww.publisher.example\n客服电话及邮箱：000-0000-0000\nservice@publisher.example\n内容提供：\n示例开发团队",
                            7);
                        scene = 20;
                        break;
                    case 3 :
                        midlet.notifyDestroyed();
                        break;
                }
            }
        } else if (scene == 0) {
            // A direction press starts walking and marks the key as held until release. The
            // confirm key below clears the mark.
            holdKey = true;
            if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
                scene = 10;
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                scene = 11;
            } else if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
                scene = 12;
            } else if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
                scene = 13;
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                holdKey = false;
                // The two outcomes of an interaction are an object element, which opens the info
                // panel (scene 21), and a witness, which leads to questioning. A false result
                // shows the nothing-new message instead.
                if (Game.moveAndInteract()) {
                    // An element that has an owner shows the owner's name, title and sprite, so
                    // scenery tied to a witness or item describes that owner.
                    if (Game.target instanceof ChildElement) {
                        if (Game.target.getOwner() == null) {
                            infoBox.setText(
                                Game.target.name + "：" + Game.target.title,
                                5);
                            infoBox.sprite = Game.target.sprite;
                        } else {
                            infoBox.setText(
                                Game.target.getOwner().name + "：" + Game.target.getOwner().title,
                                5);
                            infoBox.sprite = Game.target.getOwner().sprite;
                        }
                        scene = 21;
                    } else if (Game.target instanceof Choice) {
                        interrogationMenu.reset(Game.questionMenu);
                        mode = 2;
                        if (((Choice)Game.target).registered) {
                            scene = 22;
                        } else {
                            Game.score += 300;
                            Game.inventory.register((Choice)Game.target);
                            infoBox.setText(
                                Game.target.name + "：" + Game.target.title,
                                5);
                            infoBox.sprite = Game.target.sprite;
                            scene = 21;
                        }
                    }
                } else {
                    messageBox.setText("没有发现什么新情况", 7);
                    scene = 20;
                }
            } else if (keyCode == -6) {
                // Opens the main menu (mode 1) over the map.
                interrogationMenu.reset(Game.mainMenu);
                mode = 1;
                scene = 22;
            }
        } else if (scene == 20) {
            if (keyCode == -1
                || keyCode == Canvas.KEY_NUM2) {
                messageBox.previousPage();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                messageBox.nextPage();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                if (!messageBox.isLastPage()) {
                    messageBox.nextPage();
                } else {
                    // After the last page: mode 32 goes to the title menu, 0 to the map, 4 and 8
                    // to the picker for the question just shown, 16 to the picker for the next
                    // report pick, and everything else to the menu selector.
                    if (mode == 32) {
                        scene = 1;
                    } else if (mode == 0) {
                        if (needsRestore) {
                            needsRestore = false;
                            messageBox.setFrame(promptBox);
                            infoBox.setFrame(promptBox);
                            evidenceBox.setFrame(promptBox);
                        }
                        scene = 0;
                    } else if (mode == 4 || mode == 8) {
                        scene = 25;
                    } else if (mode == 16) {
                        // Report question 0 lists witnesses and later questions list evidence,
                        // matching the order of questionTexts and nameTexts.
                        if (evidenceCount == 0)
                            evidenceBox.setSuspects(Game.inventory.witnesses, -1);
                        else
                            evidenceBox.setSuspects(Game.inventory.suspects, -1);
                        scene = 25;
                    } else {
                        scene = 22;
                    }
                }
            } else if (
                keyCode == Canvas.KEY_NUM3
                    || keyCode == -7) {
                // Back skips the remaining pages and routes by mode like confirm, except that mode
                // 16 falls through to the menu selector.
                if (mode == 32) {
                    scene = 1;
                } else if (mode == 0) {
                    scene = 0;
                } else if (mode == 4 || mode == 8) {
                    scene = 25;
                } else {
                    scene = 22;
                }
            }
        } else if (scene == 21) {
            if (keyCode == -1
                || keyCode == Canvas.KEY_NUM2) {
                infoBox.previousPage();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                infoBox.nextPage();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                if (!infoBox.isLastPage()) {
                    infoBox.nextPage();
                } else {
                    infoBox.pageIndex = 0;
                    // An open picker takes priority. After that the map is reached in mode 0, and
                    // any other mode goes to the menu selector.
                    if (accusing)
                        scene = 25;
                    else if (mode == 0)
                        scene = 0;
                    else
                        scene = 22;
                }
            } else if (
                keyCode == Canvas.KEY_NUM3
                    || keyCode == -7) {
                infoBox.pageIndex = 0;
                if (accusing)
                    scene = 25;
                else if (mode == 0)
                    scene = 0;
                else
                    scene = 22;
            }
        } else if (scene == 22) {
            if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2) {
                interrogationMenu.moveLeft();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                interrogationMenu.moveRight();
            } else if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
                // Right on one of the two list slots ("证人 >" witnesses, "证物 >" evidence) opens the
                // picker with that list and no preselection. Any other slot just descends.
                Slot slot = interrogationMenu.current().getSelected();
                if (slot != null && slot.label.equals("证人 >")) {
                    evidenceBox.setSuspects(Game.inventory.witnesses, -1);
                    accusing = true;
                    scene = 25;
                } else if (slot != null && slot.label.equals("证物 >")) {
                    evidenceBox.setSuspects(Game.inventory.suspects, -1);
                    accusing = true;
                    scene = 25;
                } else {
                    interrogationMenu.moveToNext();
                }
            } else if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
                interrogationMenu.moveToPrevious();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1
                    || keyCode == -6) {
                // Confirm acts only when a slot is selected, then branches on whether the menu was
                // opened from the map (mode 1), at a witness (mode 2) or by the opening script
                // (mode 32).
                Slot slot = interrogationMenu.current().getSelected();
                if (slot != null) {
                    switch (mode) {
                        case 1 :
                            // A filled slot is a submenu and is entered. The rest are matched by
                            // their exact label text, so renaming a label in the menu data breaks
                            // its action here.
                            if (slot.isFilled()) {
                                interrogationMenu.moveToNext();
                            } else if (slot.label.equals("证人 >")) {
                                evidenceBox.setSuspects(Game.inventory.witnesses, -1);
                                accusing = true;
                                scene = 25;
                            } else if (slot.label.equals("证物 >")) {
                                evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                accusing = true;
                                scene = 25;
                            } else if (slot.label.equals("存储进度")) {
                                // The result goes to the message panel in scene 20; mode stays 1,
                                // so confirming it returns to this menu.
                                if (SaveManager.save(mapView)) {
                                    messageBox.setText("游戏存储成功", 7);
                                    scene = 20;
                                } else {
                                    messageBox.setText("存储进度失败", 7);
                                    scene = 20;
                                }
                            } else if (slot.label.equals("读取进度")) {
                                // Loading here skips initCaseData because the tables already
                                // exist, and only restores saved state into the current mapView.
                                if (SaveManager.load()) {
                                    SaveManager.restore(mapView);
                                    messageBox.setFrame(promptBox);
                                    infoBox.setFrame(promptBox);
                                    evidenceBox.setFrame(promptBox);
                                    mode = 0;
                                    scene = 0;
                                } else {
                                    messageBox.setText("目前没有进度", 7);
                                    scene = 20;
                                }
                            } else if (slot.label.equals("帮助")) {
                                messageBox.setText(
                                    "游戏按键：\n方向上为数字键２或导航上键；方向下为数字键８或导航下键；方向左为数字键４或导航左键；方向右为数字键６或导航右键；确认为数字键１或左软键；返回为数字键３或右软键；进入系统菜单为左软键。\n探案说明：\n首先搜集物证、查问人证，发现疑点就进一步威吓和追问。查出特定线索后能触发分段推理；完成所有分段推理后，前往场景中的大门进行结案判断，成功后进入结案推理。\n关于：\n示例发行商中国地区独家发行\nwww.publisher.example\n客服电话及邮箱：000-0000-0000\nservice@publisher.example\n内容提供：\n示例开发团队",
                                    7);
                                scene = 20;
                            } else if (slot.label.equals("回主菜单")) {
                                // resetGame clears all case progress and sets mode back to 32
                                // before showing the title menu.
                                resetGame();
                                scene = 1;
                            }
                            break;
                        case 2 :
                            if (slot.isFilled()) {
                                interrogationMenu.moveToNext();
                            } else if (slot.label.equals("证人 >")) {
                                // When presenting a witness to a witness, the picker opens on the
                                // person being questioned, found by name through Choice.indexOf.
                                evidenceBox.setSuspects(
                                    Game.inventory.witnesses,
                                    Choice.indexOf(Game.target.name));
                                accusing = true;
                                scene = 25;
                            } else if (slot.label.equals("证物 >")) {
                                evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                accusing = true;
                                scene = 25;
                            } else {
                                // Any other slot is a question, looked up on the current witness
                                // by its label. A non-null answer is shown right away. A null
                                // answer is taken as the cue to start this witness's reasoning
                                // script.
                                String answer =
                                    ((Choice)Game.target).findOption(slot.label).getName();
                                if (answer != null) {
                                    // 威吓花费（仅限威吓和追问）
                                    if (slot.label.compareTo("询问") != 0) {
                                        Game.score -= 100;
                                        // Worked case: with 50 points, a threat costs 100 and
                                        // leaves -50, which ends the game through scene 30 instead
                                        // of showing the answer.
                                        if (Game.score < 0) {
                                            messageBox.setText("捕元不足，就请您重头来过吧！", 7);
                                            scene = 30;
                                            break;
                                        }
                                    }
                                    infoBox.setText(Game.target.name + "：" + answer, 5);
                                    infoBox.sprite = Game.target.sprite;
                                    scene = 21;
                                } else {
                                    // The witness's name picks the script through the keys table
                                    // that initCaseData fills. A finished script only repeats
                                    // Clue.root's line, so its 1000-point bonus is paid once.
                                    int offset =
                                        ChoiceIterator.indexOfKey(Game.target.name);
                                    currentCase = ChoiceIterator.scripts[offset];
                                    if (currentCase.done) {
                                        infoBox.setText(Clue.root.getName(), 5);
                                        infoBox.sprite = Game.target.sprite;
                                        scene = 21;
                                    } else {
                                        currentCase.done = true;
                                        Game.score += 1000;
                                        caseResult = currentCase.next();
                                        mode = 4;
                                        // The first row decides the screen. A question row shows
                                        // its text and primes the picker list from nextFlag;
                                        // witnesses are preselected on the current person. A
                                        // speaker row goes to reasoning dialog in scene 23.
                                        if (((Integer)caseResult[0]).intValue() == -1) {
                                            messageBox.setText((String)caseResult[1], 7);
                                            if (currentCase.nextFlag()) {
                                                evidenceBox.setSuspects(
                                                    Game.inventory.witnesses,
                                                    Choice.indexOf(Game.target.name));
                                                accusing = true;
                                            } else {
                                                evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                                accusing = true;
                                            }
                                            scene = 20;
                                        } else {
                                            int index = ((Integer)caseResult[0]).intValue();
                                            infoBox.setText(
                                                ChoiceIterator.speakers[index].name + "：" + caseResult[1],
                                                5);
                                            infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                                            scene = 23;
                                        }
                                    }
                                }
                            }
                            break;
                        case 32 :
                            // Confirm menu of the opening script. Choosing "需要" plays the next
                            // row, spoken by index 13. Any other choice consumes two rows unread
                            // and shows a fixed decline line.
                            if (slot.label.compareTo("需要") == 0) {
                                caseResult = currentCase.next();
                                infoBox.setText(
                                    ChoiceIterator.speakers[13].name + "：" + caseResult[1],
                                    5);
                                infoBox.sprite = ChoiceIterator.speakers[13].sprite;
                                scene = 2;
                            } else {
                                currentCase.next();
                                currentCase.next();
                                infoBox.setText("丁聪：不用了，多谢师爷。", 5);
                                infoBox.sprite = ChoiceIterator.speakers[13].sprite;
                                scene = 2;
                            }
                            break;
                        default :
                            break;
                    }
                }
            } else if (
                keyCode == Canvas.KEY_NUM3
                    || keyCode == -7) {
                // Back climbs one menu level. When already at the top, moveToPrevious reports
                // false and the player returns to the map with mode 0.
                if (!interrogationMenu.moveToPrevious()) {
                    mode = 0;
                    scene = 0;
                }
            }
        } else if (scene == 23) {
            if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2) {
                infoBox.previousPage();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                infoBox.nextPage();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                if (!infoBox.isLastPage()) {
                    infoBox.nextPage();
                } else {
                    // A null row means the script has ended; it is reset and the player goes back
                    // to the map. A -1 row hands off to the message and picker. Any other row is
                    // shown in place while the scene stays 23.
                    caseResult = currentCase.next();
                    if (caseResult != null) {
                        if (((Integer)caseResult[0]).intValue() == -1) {
                            messageBox.setText((String)caseResult[1], 7);
                            if (currentCase.nextFlag()) {
                                evidenceBox.setSuspects(
                                    Game.inventory.witnesses,
                                    Choice.indexOf(Game.target.name));
                                accusing = true;
                            } else {
                                evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                accusing = true;
                            }
                            scene = 20;
                        } else {
                            int index = ((Integer)caseResult[0]).intValue();
                            infoBox.setText(
                                ChoiceIterator.speakers[index].name + "：" + caseResult[1],
                                5);
                            infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                        }
                    } else {
                        currentCase.reset();
                        mode = 0;
                        scene = 0;
                    }
                }
            }
        } else if (scene == 2) {
            if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2) {
                infoBox.previousPage();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                infoBox.nextPage();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                if (!infoBox.isLastPage()) {
                    infoBox.nextPage();
                } else {
                    caseResult = currentCase.next();
                    if (caseResult != null) {
                        if (((Integer)caseResult[0]).intValue() == -1) {
                            // In mode 32 (opening script) a -1 row opens the confirm menu. In
                            // other modes it is a closing question, whose list comes from the
                            // script's next flag.
                            if (mode == 32) {
                                interrogationMenu.reset(Game.confirmMenu);
                                scene = 22;
                            } else {
                                messageBox.setText((String)caseResult[1], 7);
                                if (currentCase.nextFlag()) {
                                    evidenceBox.setSuspects(Game.inventory.witnesses, -1);
                                    accusing = true;
                                } else {
                                    evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                    accusing = true;
                                }
                                scene = 20;
                            }
                        } else {
                            int index = ((Integer)caseResult[0]).intValue();
                            infoBox.setText(
                                ChoiceIterator.speakers[index].name + "：" + caseResult[1],
                                5);
                            infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                        }
                    } else if (mode == 8) {
                        Game.score += 3000;
                        currentCase.reset();
                        messageBox.setText(
                            "剧终。恭喜丁捕快破案成功，请期待下一集故事：盐商命案。",
                            7);
                        scene = 30;
                    } else {
                        currentCase.reset();
                        messageBox.setFrame(promptBox);
                        infoBox.setFrame(promptBox);
                        evidenceBox.setFrame(promptBox);
                        mode = 0;
                        scene = 0;
                    }
                }
            }
        } else if (scene == 25) {
            if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
                evidenceBox.selectNext();
            } else if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
                evidenceBox.selectPrevious();
            } else if (keyCode == -1
                    || keyCode == Canvas.KEY_NUM2) {
                evidenceBox.previousPage();
            } else if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
                evidenceBox.nextPage();
            } else if (
                keyCode == -5
                    || keyCode == Canvas.KEY_NUM1) {
                Character character = evidenceBox.selected();
                if (character != null) {
                    switch (mode) {
                        case 16 :
                            // The picked name is stored and the count advanced. After three picks
                            // the set is judged; before that the next question text is shown.
                            selectedItems[evidenceCount++] = character.name;
                            if (evidenceCount == 3) {
                                // The names are compared with == against nameTexts, so a match
                                // depends on character.name being the same String object as the
                                // constant.
                                if (selectedItems[0] == nameTexts[0]
                                    && (
                                    selectedItems[1] == nameTexts[1]
                                        && selectedItems[2] == nameTexts[2]
                                        || selectedItems[1] == nameTexts[2]
                                            && selectedItems[2] == nameTexts[1]))
                                {
                                    // A correct report earns 3000 and starts the closing script
                                    // (scripts[5]) in mode 8. The first row is shown right away,
                                    // which relies on that script opening with a speaker row.
                                    Game.score += 3000;
                                    evidenceCount = 0;
                                    currentCase = ChoiceIterator.scripts[5];
                                    caseResult = currentCase.next();
                                    mode = 8;
                                    int index = ((Integer)caseResult[0]).intValue();
                                    infoBox.setText(
                                        ChoiceIterator.speakers[index].name + "：" + caseResult[1],
                                        5);
                                    infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                                    // The closing script is shown in defaultBox, as the opening
                                    // one is.
                                    messageBox.setFrame(defaultBox);
                                    infoBox.setFrame(defaultBox);
                                    evidenceBox.setFrame(defaultBox);
                                    scene = 2;
                                } else {
                                    // Worked case: 1000 points with a wrong report leaves 0, and
                                    // play continues with "请继续调查". A second wrong report leaves
                                    // -1000, which is game over.
                                    Game.score -= 1000;
                                    evidenceCount = 0;
                                    if (Game.score < 0) {
                                        messageBox.setText("捕元不足，就请您重头来过吧！", 7);
                                        scene = 30;
                                        break;
                                    }
                                    mode = 0;
                                    messageBox.setText("请继续调查", 7);
                                    scene = 20;
                                }
                            } else {
                                // evidenceCount has already been advanced, so after the first pick
                                // this shows question 1.
                                messageBox.setText(questionTexts[evidenceCount], 7);
                                scene = 20;
                            }
                            break;
                        case 2 :
                            // Presenting a person or item to the current witness uses the same
                            // lookup as a question. A non-null answer always costs 100, and a null
                            // answer starts that witness's script.
                            String answer =
                                ((Choice)Game.target).findOption(character.name).getName();
                            if (answer != null) {
                                Game.score -= 100;
                                if (Game.score < 0) {
                                    messageBox.setText("捕元不足，就请您重头来过吧！", 7);
                                    scene = 30;
                                    break;
                                }
                                infoBox.setText(Game.target.name + "：" + answer, 5);
                                infoBox.sprite = Game.target.sprite;
                                scene = 21;
                            } else {
                                int offset =
                                    ChoiceIterator.indexOfKey(Game.target.name);
                                currentCase = ChoiceIterator.scripts[offset];
                                if (currentCase.done) {
                                    infoBox.setText(Clue.root.getName(), 5);
                                    infoBox.sprite = Game.target.sprite;
                                    scene = 21;
                                } else {
                                    currentCase.done = true;
                                    Game.score += 1000;
                                    caseResult = currentCase.next();
                                    // Cleared first and set again only if the first row is a
                                    // question. A speaker row therefore leaves scene 21 free to
                                    // route normally.
                                    accusing = false;
                                    mode = 4;
                                    if (((Integer)caseResult[0]).intValue() == -1) {
                                        messageBox.setText((String)caseResult[1], 7);
                                        if (currentCase.nextFlag()) {
                                            evidenceBox.setSuspects(Game.inventory.witnesses, Choice
                                                .indexOf(Game.target.name));
                                            accusing = true;
                                        } else {
                                            evidenceBox.setSuspects(Game.inventory.suspects, -1);
                                            accusing = true;
                                        }
                                        scene = 20;
                                    } else {
                                        int index = ((Integer)caseResult[0]).intValue();
                                        infoBox.setText(ChoiceIterator.speakers[index].name + "："
                                                + caseResult[1], 5);
                                        infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                                        scene = 23;
                                    }
                                }
                            }
                            break;
                        case 4 :
                        case 8 :
                            if (((Integer)caseResult[0]).intValue() == -1) {
                                // 当前为问题行时，取下一行的正确答案
                                caseResult = currentCase.next();
                            }
                            // Compared with the answer row's text, which initCaseData fills with
                            // the exact name of the expected witness or evidence. On a miss,
                            // caseResult stays on that answer row, so a retry is checked against
                            // the same name without fetching another row.
                            if (character.name.compareTo((String)caseResult[1]) == 0) {
                                // After a correct answer the next row decides the screen. A
                                // question goes to the message panel, and the picker list is kept
                                // from the previous question. A speaker line goes to scene 23 for
                                // segment reasoning (mode 4) or scene 2 for closing reasoning
                                // (mode 8).
                                caseResult = currentCase.next();
                                accusing = false;
                                if (((Integer)caseResult[0]).intValue() == -1) {
                                    messageBox.setText((String)caseResult[1], 7);
                                    scene = 20;
                                } else {
                                    int index = ((Integer)caseResult[0]).intValue();
                                    infoBox.setText(
                                        ChoiceIterator.speakers[index].name + "：" + caseResult[1],
                                        5);
                                    infoBox.sprite = ChoiceIterator.speakers[index].sprite;
                                    if (mode == 4)
                                        scene = 23;
                                    else
                                        scene = 2;
                                }
                            } else {
                                // Both branches deduct 500, so a wrong answer costs the same in
                                // segment and closing reasoning.
                                if (mode == 8) {
                                    Game.score -= 500;
                                } else {
                                    Game.score -= 500;
                                }
                                // Going below zero rewinds the script before the game-over
                                // message, so the next attempt starts from its beginning.
                                if (Game.score < 0) {
                                    messageBox.setText("捕元不足，就请您重头来过吧！", 7);
                                    currentCase.reset();
                                    scene = 30;
                                    break;
                                }
                                messageBox.setText("推理错误，请重新选择。", 7);
                                scene = 20;
                            }
                            break;
                        default :
                            break;
                    }
                }
            } else if (
                keyCode == Canvas.KEY_NUM3
                    || keyCode == -7) {
                // Back only works when the picker was opened from a menu. Reasoning and report
                // pickers cannot be left this way.
                if (mode == 2 || mode == 1) {
                    accusing = false;
                    scene = 22;
                }
            }
        } else if ((scene == 30) && (keyCode == -5 || keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM3)) {
            resetGame();
            scene = 1;
        }
        // Set for every handled key, including keys no branch used, so at least one repaint
        // follows.
        needsRepaint = true;
    }

    /**
     * Called after each successful walking step. It either stops walking, handles the locked-door
     * and case-closing cells, or switches map layer 1 according to the terrain under the player.
     */
    private void advanceMap() {
        // While the key is still held, scene stays in 10 to 13 and walking continues on later
        // frames.
        if (!holdKey) {
            scene = 0;
            needsRepaint = false;
        }
        // Layer 1's path tells whether the player is on the hub map, which controls which
        // transitions apply.
        String mapName = mapView.renderer.layers[1].path;
        String nextMap = null;

        // A tile 17 cell stays locked until the renderer reports tile 17 free. Opening it needs the
        // 钥匙 evidence in the inventory. With it, the flag is recorded, map13 is loaded with its
        // sprites and mapLevel becomes 3. Without it only a message is shown and the map does not
        // change.
        if (mapCursor.tile == 17 && !mapView.renderer.isFree(0, (byte)17)) {
            nextMap = "/map/map13.mp";
            if (null != Game.inventory.suspects[Suspect.indexOfName("钥匙")]) {
                mapLevel = 3;
                mapView.renderer.removeTile(0, 0, (byte)17);
                messageBox.setText("用陈龙房间发现的钥匙可以打开。", 7);
                scene = 20;
                mapView.setMapVisited(nextMap, true);
                mapView.renderer.setLayer(1, mapView.tileSets[1], nextMap);
                mapView.placeSprites();
                return;
            } else {
                messageBox.setText("柴房的门是锁着的。", 7);
                scene = 20;
                return;
            }
        }
        // Stepping on a tile 2 cell starts the closing accusation, but only once
        // Clue.readyToClose reports resolved. Mode 16 then asks questionTexts[evidenceCount],
        // where 0 is the murderer question.
        if (mapCursor.tile == 2) {
            if (Clue.readyToClose.checkResolved()) {
                messageBox.setText(questionTexts[evidenceCount], 5);
                mode = 16;
                scene = 20;
                return;
            } else {
                messageBox.setText("证据似乎还不足，不能够结案。", 7);
                scene = 20;
                return;
            }
        }

        // The terrain code comes from layer 0 at a copy of the player's position.
        Point2 position = new Point2(Game.player.position);
        byte terrain = mapView.renderer.layers[0].getCell(position);
        // In the hub, terrain 15 to 21 leads to map11 to map17 with mapLevel 1 to 7; for example,
        // terrain 18 gives map14 and level 4. Other terrain codes leave nextMap null and change
        // nothing.
        if (mapName.equals("/map/map10.mp")) {
            if (terrain == 15) {
                nextMap = "/map/map11.mp";
                mapLevel = 1;
            } else if (terrain == 16) {
                nextMap = "/map/map12.mp";
                mapLevel = 2;
            } else if (terrain == 17) {
                nextMap = "/map/map13.mp";
                mapLevel = 3;
            } else if (terrain == 18) {
                nextMap = "/map/map14.mp";
                mapLevel = 4;
            } else if (terrain == 19) {
                nextMap = "/map/map15.mp";
                mapLevel = 5;
            } else if (terrain == 20) {
                nextMap = "/map/map16.mp";
                mapLevel = 6;
            } else if (terrain == 21) {
                nextMap = "/map/map17.mp";
                mapLevel = 7;
            }
            // Sprites are placed only on the first visit to an area, and that visit is recorded in
            // mapView, so returning does not place them again.
            if (nextMap != null) {
                mapView.renderer.setLayer(1, mapView.tileSets[1], nextMap);
                if (!mapView.isMapVisited(nextMap)) {
                    mapView.setMapVisited(nextMap, true);
                    if (!nextMap.equals("/map/map10.mp"))
                        mapView.placeSprites();
                }
            }
        } else if (terrain == 1 && !mapName.equals("/map/map10.mp")) {
            nextMap = "/map/map10.mp";
            mapView.renderer.setLayer(1, mapView.tileSets[1], nextMap);
            mapLevel = 0;
        }
    }

    /**
     * Returns all case progress to its starting state. It needs initCaseData to have run, since it
     * uses mapView and the static tables; it is reached only from the main menu and scene 30, both
     * after a case has started.
     */
    private void resetGame() {
        int i;
        // The inventory slot loops also index Suspect.suspects and Choice.all, so these arrays
        // must be at least as long as the inventory arrays.
        for (i = 0; i < Game.inventory.suspects.length; i++) {
            Game.inventory.suspects[i] = null;
            Suspect.suspects[i].revealed = false;
        }
        for (i = 0; i < Game.inventory.witnesses.length; i++) {
            Game.inventory.witnesses[i] = null;
            Choice.all[i].registered = false;
        }
        for (i = 0; i < Clue.allClues.length; i++)
            Clue.allClues[i].solved = false;
        for (i = 0; i < ChoiceIterator.scripts.length; i++)
            ChoiceIterator.scripts[i].done = false;
        // The player is put back at (16, 29) and the score is set to 1000, the same amount a new
        // game begins with.
        mapView.enterMap(Game.player, new Point2(16, 29), (byte)0, (byte)0);
        Game.score = 1000;
        mode = 32;
        accusing = false;
        messageBox.setFrame(defaultBox);
        infoBox.setFrame(defaultBox);
        evidenceBox.setFrame(defaultBox);
        menuCursor = 0;
        // Images held by ImageAssets are released. initCaseData loads them again on the next new
        // game or load.
        ImageAssets.clearImages();
    }

    /**
     * Rebuilds every static table for the case: clue texts per witness, witnesses, evidence,
     * speakers, the seven scripts, scene elements, clue dependencies, and finally the map view,
     * menu selector, cursor and report buffer. It runs on every new game and on a load from the
     * title menu.
     */
    private void initCaseData() {
        ImageAssets.loadImages();

        // Line a witness repeats once their reasoning script is done.
        Clue.root = new Clue("我没什么好说的。");
        // Gate for closing the case. Its dependencies are set at the end of this method, and
        // advanceMap checks it on the closing cell.
        Clue.readyToClose = new Clue(null);

        Clue.categoryA = new Clue[7];
        Clue.categoryA[0] = new Clue("出事的时候，我正在伺候大太太他们打麻将，什么都不知道。");
        Clue.categoryA[1] = new Clue("大少爷好像跟三姨太来往甚密，别说是我说的！");
        Clue.categoryA[2] = new Clue("好像是二姨太送给三姨太的。");
        Clue.categoryA[3] = new Clue("是香兰负责送茶的，跟我没关系。");
        Clue.categoryA[4] = new Clue("我曾经看到大少爷在出事前半个时辰来过三姨太房间，二人发生过激烈的争吵。大少爷还说“你要是敢说出去，我就杀了你…”之类的话。");
        Clue.categoryA[5] = new Clue("三姨太脾气不太好，所以跟她结怨的人真不少。");
        Clue.categoryA[6] = new Clue("听三姨太说二姨太有个老相好，常常与他幽会，还被三姨太撞见过呢！");

        Clue.categoryB = new Clue[11];
        Clue.categoryB[0] = new Clue("当晚我一直在自己房间睡觉，不知外面发生了什么。");
        Clue.categoryB[1] = new Clue("我…反正杀人案跟我没关系，你有证据吗？");
        Clue.categoryB[2] = new Clue("应该是前几天玉环留下的…");
        Clue.categoryB[3] = new Clue("玉环未过门之前是个戏子，真是命苦啊。");
        Clue.categoryB[4] = new Clue("昭君是前任知府之女，出名的大家闺秀。");
        Clue.categoryB[5] = new Clue("圆圆是个孤儿，当年也算是美女，可惜现在…");
        Clue.categoryB[6] = new Clue("这孩子挺聪明的，跟我小时候很像。");
        Clue.categoryB[7] = new Clue("这孩子傻头傻脑的，我都怀疑是不是我的种了…");
        Clue.categoryB[8] = new Clue("小马是我忘年之交，经常来我家串门。");
        Clue.categoryB[9] = new Clue(null);
        Clue.categoryB[10] = new Clue("这不是我的东西…");

        Clue.categoryC = new Clue[6];
        Clue.categoryC[0] = new Clue("那天我正好来这做客，出事那会正和大太太、李管家、圆圆一起打麻将。");
        Clue.categoryC[1] = new Clue("这…其实我跟圆圆是真心相爱的。兄弟你可千万别讲出去！");
        Clue.categoryC[2] = new Clue("对，好像出事那段时间我去找过陈强，他根本不在房里。");
        Clue.categoryC[3] = new Clue("这小子是城里一霸，好像还会点武功。");
        Clue.categoryC[4] = new Clue("你也觉得圆圆别有风韵？");
        Clue.categoryC[5] = new Clue("是我送给圆圆的，涂了之后让皮肤白嫩光滑，我可花了血本…");

        Clue.categoryD = new Clue[7];
        Clue.categoryD[0] = new Clue("当时我正在和圆圆、李管家还有马捕快一起打麻将，直到听香兰喊出事了。");
        Clue.categoryD[1] = new Clue(null);
        Clue.categoryD[2] = new Clue("我这儿子…吃喝嫖赌无所不好，不过老头子挺喜欢他。");
        Clue.categoryD[3] = new Clue("那傻小子将来肯定没出息。");
        Clue.categoryD[4] = new Clue("玉环平时喜欢做些针线活，能做出漂亮的刺绣。");
        Clue.categoryD[5] = new Clue("那针是玉环前几天来教我绣花时忘在这里的。");
        Clue.categoryD[6] = new Clue("圆圆也送给我过，不过好像没什么效果…");

        Clue.categoryE = new Clue[7];
        Clue.categoryE[0] = new Clue(
            "当时我去给三姨太送夜宵，敲半天门也没动静，我便感觉事情有些不对，就叫大家来看，没想到…");
        Clue.categoryE[1] = new Clue("三姨太的茶水是我送的，不过我可没下过毒啊！");
        Clue.categoryE[2] = new Clue("三姨太前几天确实来找过大太太研究刺绣。");
        Clue.categoryE[3] = new Clue("老爷最近好像又想娶第四房姨太，太太们都很反对，所以经常吵架。");
        Clue.categoryE[4] = new Clue("老爷并不喜欢二少爷。");
        Clue.categoryE[5] = new Clue("三姨太特别受老爷宠爱，所以大太太不喜欢她。");
        Clue.categoryE[6] = new Clue("三姨太平时吃饭总是挑三拣四，杨大厨很看不惯她。");

        Clue.categoryF = new Clue[3];
        Clue.categoryF[0] = new Clue("跟我没关系，我要出去买菜了。");
        Clue.categoryF[1] = new Clue("三姨太的伙食都是我做的，但是老爷他们也吃了，我总不能单独给她下毒吧！");
        Clue.categoryF[2] = new Clue("厨房最近有老鼠出没，我买了毒老鼠用。");

        Clue.categoryG = new Clue[8];
        Clue.categoryG[0] = new Clue("当时我正在和大太太他们打麻将，不信你可以去问。");
        Clue.categoryG[1] = new Clue("三姨太把房门窗户都反锁了，难道是自杀？");
        Clue.categoryG[2] = new Clue("老爷最近好像身体欠佳，那万贯家财不知道会留给谁。");
        Clue.categoryG[3] = new Clue("不出意外的话，大少爷将来就是陈府之主。");
        Clue.categoryG[4] = new Clue("杨大厨有提起过要买来对付老鼠。");
        Clue.categoryG[5] = new Clue("我以前确实做过养蜂人，但后来就来陈府做管家了，这跟案情有关吗？");
        Clue.categoryG[6] = new Clue(null);
        Clue.categoryG[7] = new Clue("我挺喜欢二少爷的，虽然他有点…");

        Clue.categoryH = new Clue[2];
        Clue.categoryH[0] = new Clue("我跟陈龙是好朋友，今天正好来拜访他。");
        Clue.categoryH[1] = new Clue("我说实话，陈龙欠了一大笔赌债，我是来追债的，不过陈龙不让我说…");

        Clue.categoryI = new Clue[8];
        Clue.categoryI[0] = new Clue("案发时我正在自己的房间里洗澡，跟我没什么关系。");
        Clue.categoryI[1] = new Clue(null);
        Clue.categoryI[2] = new Clue("这个…是开我以前房门锁的，已经没用了。");
        Clue.categoryI[3] = new Clue("这臭丫头老是胡言乱语，我把她关在柴房让她反省反省。");
        Clue.categoryI[4] = new Clue("这贱女人，死了也是活该。");
        Clue.categoryI[5] = new Clue("这个根本不是我的东西，怎么会在我这里？一定有人要害我！");
        Clue.categoryI[6] = new Clue("这…是玉环送我的，说是让我还赌债。");
        Clue.categoryI[7] = new Clue("没错，我是和玉环争吵过，但说“杀她”只是气话啊！");

        Clue.categoryJ = new Clue[3];
        Clue.categoryJ[0] = new Clue("妈妈要我好好读书，这样爹就会喜欢我。");
        Clue.categoryJ[1] = new Clue("李叔叔教我怎么玩的，妈妈也说好玩。");
        Clue.categoryJ[2] = new Clue("你看小蜜蜂多好玩。");

        Clue.categoryK = new Clue[7];
        Clue.categoryK[0] = new Clue("案发当时，我正跟昭君、李管家、马捕快打麻将，后来就听香兰说玉环那边出事了…");
        Clue.categoryK[1] = new Clue("听说陈龙他曾威胁过玉环，说不定就是他干的，这个畜牲！");
        Clue.categoryK[2] = new Clue("我儿子将来一定会出人头地的。");
        Clue.categoryK[3] = new Clue(
            "这个多嘴的丫头…老爷他整天只知道往玉环那里跑，我也是没办法才和马捕快…其实就算老爷知道又如何？");
        Clue.categoryK[4] = new Clue(null);
        Clue.categoryK[5] = new Clue("是李管家养的，我可不玩这玩艺。");
        Clue.categoryK[6] = new Clue("这确实是我送给玉环的。");

        // add all clues
        Clue.allClues = new Clue[16];
        // resetGame walks this array to clear each entry's solved flag. The sixteen entries are
        // the clues tracked as progress, drawn from several categories.
        Clue.allClues[0] = Clue.categoryA[1];
        Clue.allClues[1] = Clue.categoryA[4];
        Clue.allClues[2] = Clue.categoryA[6];
        Clue.allClues[3] = Clue.categoryB[1];
        Clue.allClues[4] = Clue.categoryC[1];
        Clue.allClues[5] = Clue.categoryC[2];
        Clue.allClues[6] = Clue.categoryC[5];
        Clue.allClues[7] = Clue.categoryD[5];
        Clue.allClues[8] = Clue.categoryE[5];
        Clue.allClues[9] = Clue.categoryH[1];
        Clue.allClues[10] = Clue.categoryI[5];
        Clue.allClues[11] = Clue.categoryI[6];
        Clue.allClues[12] = Clue.categoryI[7];
        Clue.allClues[13] = Clue.categoryK[3];
        Clue.allClues[14] = Clue.categoryK[5];
        Clue.allClues[15] = Clue.categoryJ[1];

        // create characters
        Choice.all = new Choice[12];
        // The array index is used in several places: Choice.indexOf for picker preselection,
        // positions 0 to 11 of ChoiceIterator.speakers, and the keys table below. Reordering it
        // changes all three.
        Choice.all[0] =
            new Choice(
                "陈强",
                "男，５５岁，陈家老爷。",
                new Sprite(ImageAssets.witnessImage, new Point2()),
                Clue.categoryB,
                Clue.nameListB);
        Choice.all[1] =
            new Choice(
                "马捕快",
                "男，３４岁，府衙的小捕快。",
                new Sprite(ImageAssets.witnessImage, new Point2(16, 0)),
                Clue.categoryC,
                Clue.nameListC);
        Choice.all[2] =
            new Choice(
                "昭君",
                "女，４８岁，陈强的原配夫人。",
                new Sprite(ImageAssets.witnessImage, new Point2(32, 0)),
                Clue.categoryD,
                Clue.nameListD);
        Choice.all[3] =
            new Choice(
                "香兰",
                "女，１９岁，陈家丫环。",
                new Sprite(ImageAssets.witnessImage, new Point2(48, 0)),
                Clue.categoryE,
                Clue.nameListE);
        Choice.all[4] =
            new Choice(
                "陈龙",
                "男，２５岁，昭君的独子。",
                new Sprite(ImageAssets.witnessImage, new Point2(64, 0)),
                Clue.categoryI,
                Clue.nameListI);
        Choice.all[5] =
            new Choice(
                "赌场老板",
                "男，３７岁，长乐赌坊老板。",
                new Sprite(ImageAssets.witnessImage, new Point2(80, 0)),
                Clue.categoryH,
                Clue.nameListH);
        Choice.all[6] =
            new Choice(
                "圆圆",
                "女，３２岁，陈强的第二房姨太太。",
                new Sprite(ImageAssets.witnessImage, new Point2(96, 0)),
                Clue.categoryK,
                Clue.nameListK);
        Choice.all[7] =
            new Choice(
                "陈虎",
                "男，１０岁，圆圆的独子。",
                new Sprite(ImageAssets.witnessImage, new Point2(112, 0)),
                Clue.categoryJ,
                Clue.nameListJ);
        Choice.all[8] =
            new Choice(
                "杨大厨",
                "男，５０岁，陈家的大厨。",
                new Sprite(ImageAssets.witnessImage, new Point2(128, 0)),
                Clue.categoryF,
                Clue.nameListF);
        Choice.all[9] =
            new Choice(
                "李二",
                "男，４２岁，陈家管家。",
                new Sprite(ImageAssets.witnessImage, new Point2(144, 0)),
                Clue.categoryG,
                Clue.nameListG);
        Choice.all[10] =
            new Choice(
                "红儿",
                "女，１８岁，陈家丫环。",
                new Sprite(ImageAssets.witnessImage, new Point2(160, 0)),
                Clue.categoryA,
                Clue.nameListA);
        // The victim has no lines and no name list, but can still be named as an answer, as in the
        // closing script.
        Choice.all[11] =
            new Choice(
                "玉环",
                "被害人，女，２２岁，陈强的第三房姨太太。",
                new Sprite(ImageAssets.witnessImage, new Point2(176, 0)),
                null,
                null);

        // 创建证物
        {
            // Item sprites sit side by side in evidenceImage, 16 pixels apart, so item k for k up
            // to 10 is read from x = 16k.
            int spriteX = 0;
            Suspect.suspects = new Suspect[12];
            Suspect.suspects[0] =
                new Suspect(
                    "验尸报告",
                    "死者赤裸上身仰面坐倒在床上，口吐白沫肤色发黑，显然是中了剧毒而死。"
                    + "经检查发现死者除背部有一个针孔大小的伤口外，没有任何搏斗或挣扎痕迹。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX, 0)));
            Suspect.suspects[1] =
                new Suspect(
                    "茶具",
                    "茶壶内还有半壶茶，经检查都不含毒素。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[2] =
                new Suspect(
                    "护肤品",
                    "法国的舶来品，味道很香。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[3] =
                new Suspect(
                    "药方",
                    "上面的时间似乎就是案发当天，但不像是毒药。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[4] =
                new Suspect(
                    "肚兜",
                    "经询问正是死者玉环的。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[5] =
                new Suspect(
                    "针",
                    "缝衣的针，不知道是不是与死者背上的针孔有关…",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[6] =
                new Suspect(
                    "毒药",
                    "在枕头下面发现的，经检验与死者所中之毒完全相同。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[7] =
                new Suspect(
                    "首饰",
                    "好像是三姨太房里少掉的那几件。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[8] =
                new Suspect(
                    "钥匙",
                    "不知是用来开哪里的锁。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[9] =
                new Suspect(
                    "蜜蜂",
                    "几只小蜜蜂，嗡嗡声吵死了。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[10] =
                new Suspect(
                    "砒霜",
                    "一大包砒霜，分量足够毒死人。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 16, 0)));
            Suspect.suspects[11] =
                new Suspect(
                    "糖果",
                    "还没开过封，拿来哄小孩正好。",
                    new Sprite(ImageAssets.evidenceImage, new Point2(spriteX += 18, 0)));
        }

        // 创建剧情树
        ChoiceIterator.speakers = new Character[16];
        // Speaker indices 0 to 11 are the witnesses themselves, so a non-negative dialog id and a
        // Choice.all index point to the same person. Indices 12 to 15 are speakers that cannot be
        // questioned.
        for (int i = 0; i < 12; i++)
            ChoiceIterator.speakers[i] = Choice.all[i];
        ChoiceIterator.speakers[12] =
            new Character("县太爷", null, new Sprite(ImageAssets.witnessImage, new Point2(192, 0)));
        ChoiceIterator.speakers[13] =
            new Character("丁聪", null, new Sprite(ImageAssets.witnessImage, new Point2(16 * 13, 0)));
        // Index 14 reuses the sprite frame at x 16, and index 15 the one at x 144; these are the
        // same frames as Choice.all[1] and Choice.all[9].
        ChoiceIterator.speakers[14] =
            new Character("衙役", null, new Sprite(ImageAssets.witnessImage, new Point2(16, 0)));
        ChoiceIterator.speakers[15] =
            new Character("师爷", null, new Sprite(ImageAssets.witnessImage, new Point2(16 * 9, 0)));

        // keys below list, in the same order as scripts[0..4] (陈强, 昭君, 圆圆, 陈龙, 李二),
        // the person each script belongs to. keyPressed uses ChoiceIterator.indexOfKey(name)
        // directly as an index into scripts, so both orders must change together.
        ChoiceIterator.scripts = new ChoiceIterator[7];
        ChoiceIterator.keys = new String[5];
        ChoiceIterator.keys[0] = Choice.all[0].name;
        ChoiceIterator.keys[1] = Choice.all[2].name;
        ChoiceIterator.keys[2] = Choice.all[6].name;
        ChoiceIterator.keys[3] = Choice.all[4].name;
        ChoiceIterator.keys[4] = Choice.all[9].name;

        // 分段推理：陈强
        {
            // textArray[i] belongs to dialogIdArray[i]. A non-negative id indexes
            // ChoiceIterator.speakers as the speaker (13 is 丁聪). -1 marks a question whose text
            // goes to messageBox and opens the picker. -2 marks its answer row, whose text is the
            // exact name the picked entry must equal.
            int[] dialogIdArray = { 13, 0, 13, 0, -1, -2, 13, 0, 13, 0, 13, 0, 13, 0 };
            String[] textArray =
                {
                    "陈强，到现在你还在撒谎，难道人真是你杀的！",
                    "我…玉环的死真的跟我没关系，你别逼我了。",
                    "那你干吗要编造案发当时在房里睡觉的谎话？",
                    "我…",
                    "陈强编造谎话的原因是？",
                    Suspect.suspects[3].name,
                    "还是为这个药方吧！这虽然不是毒药的方子，可也不是什么好东西。",
                    "你！原来你已经知道了。",
                    "所以你应该配合我，尽量说实话才对！",
                    "好吧。其实我最近身体一直不好，去看了大夫才发现是得了花柳病。我也算是城里有头有脸的人物，这种事总不方便宣扬出去吧。",
                    "案发那天你正好去大夫那了？",
                    "没错，不信你去前门胡同贾大夫那里一问便知。",
                    "这次我相信你。",
                    "丁爷，算我求你，千万别把这事说出去。" };
            // One flag per -1 row, read through nextFlag when that question is posed. True opens
            // the witness list and false the evidence list, to match where the answer row's name
            // comes from; here the answer is an evidence item.
            boolean[] witnessQuestions = { false };
            ChoiceIterator.scripts[0] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 分段推理：昭君
        {
            int[] dialogIdArray = { 13, 2, 13, 2, -1, -2, 13, 2, 13, 2, 13, 2 };
            String[] textArray =
                {
                    "夫人和三姨太还真是好姐妹啊，还在一起研究刺绣。",
                    "那是当然。",
                    "还在撒谎！",
                    "我哪有撒谎…",
                    "问题：证明昭君撒谎的人证是？",
                    Choice.all[3].name,
                    "我听香兰说了，因为陈老爷宠幸三姨太，你早对她恨之入骨，不是吗？",
                    "这个…",
                    "难道是你假借研究刺绣为名，用毒针害死了她！",
                    "当然不是咯，绝对没有！",
                    "那还不快从实招来。",
                    "我是看不惯玉环，所以才逼玉环来教我刺绣，省得她整天缠着老头子。可恨归恨，我可没想过要杀她。再说了，这个家迟早是我儿子的，我又何必呢？" };
            boolean[] witnessQuestions = { true };
            // The single question's answer is a witness, so its flag is true.
            ChoiceIterator.scripts[1] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 分段推理：圆圆
        {
            // Opens with a question, so starting this script goes straight to the message panel
            // and the picker.
            int[] dialogIdArray = { -1, -2, 13, 6, 13, 6, 13, 6, 13, 6 };
            String[] textArray = {
                "问题：证明二姨太有嫌疑的人证是？",
                Choice.all[10].name,
                "请问二姨太，听红儿说三姨太曾经撞见过你跟马捕快的丑事？",
                "唉，丁爷跟小马也是朋友，我知道这瞒不过你。",
                "那会不会你因为这个杀人灭口呢？",
                "怎么可能啊？这事儿我才不在乎，反正老爷早对我没兴趣了，知道又如何？",
                "也对，那护肤品呢？是怎么回事？",
                "那个…本来是小马买来送给我的，我留着也不太用，就送给玉环了。",
                "听马捕快说了，你还忘了什么没说吧？",
                "哦，对了。小马当时一共送了两罐给我，除一罐送给玉环外，另一罐我送给了昭君。丁爷你也知道，女人家心眼小，我怕得罪她。" };
            boolean[] witnessQuestions = { true };
            ChoiceIterator.scripts[2] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 分段推理：陈龙
        {
            int[] dialogIdArray = { 13, 4, 13, 4, 13, 4, 13, 4, -1, -2, 13, 4, 13, 4 };
            String[] textArray = {
                "好个陈大少爷，毒杀姨母，抢夺钱财，真是胆大妄为啊！",
                "丁爷说笑吧，我可什么都没干啊！",
                "你是不是欠了一大赌债？",
                "丁爷果然厉害，最近手气有点背…",
                "然后去找玉环要钱？嗯，你们一定有不正当关系！",
                "这…丁爷面前，我实话实说。是玉环那贱人主动勾引我，我在外面那么多女人，难道还在乎她不成？那天也无非是找她借点钱救救急。",
                "然后呢？她不肯借，你就杀了她？",
                "绝对没有！我后来就回房洗澡了。",
                "问题：说明陈龙有动机的物证是什么？",
                Suspect.suspects[7].name,
                "你在撒谎！你房间里那些首饰根本是你从三姨太那里抢来的，你们一定是激烈的争执过，红儿可以证明这一点，所以你还把她关在柴房里。",
                "我…是的，那贱人不肯给我钱，还说要把我们的关系告诉老头子，所以我才急了。我当时是想杀了这贱人，可只是说说，真没有动手，谁知道她就这么死了…",
                "那你房间的毒药呢？和死者中的毒是一样的啊。这点就够给你定罪的。",
                "丁爷，我错了，我前面不该不说实话，但你要相信我啊！我真的没有杀她！" };
            boolean[] witnessQuestions = { false };
            ChoiceIterator.scripts[3] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 分段推理：李二
        {
            int[] dialogIdArray = { 13, 9, 13, 9, 13, 9, -1, -2, 13, 9 };
            String[] textArray = {
                "我看你跟二少爷还挺投缘的啊。",
                "这孩子憨厚老实，跟我小时候很像。",
                "难道你跟二姨太也…",
                "丁爷说笑，这怎么可能嘛。",
                "我开个玩笑。你说你以前做过养蜂人，我挺喜欢这玩意，啥时候教教我？",
                "好啊，其实挺简单，以丁爷的聪明才智，估计一会儿就会了。",
                "问题：李管家教过谁御蜂之术？",
                Choice.all[7].name,
                "过奖。对了，除了陈虎，陈府上下你还教过些什么人？",
                "其实没什么人喜欢这个，我也就教过二少爷，他还没学会呢。有次二姨太来接他，还把我骂了一顿，说影响他读书。" };
            boolean[] witnessQuestions = { true };
            ChoiceIterator.scripts[4] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 结案推理
        {
            // Closing script, run in mode 8 after the report passes. It contains six -1 rows, each
            // followed by a -2 answer row and then a speaker row.
            int[] dialogIdArray = {
                12, 14, 12, 0, 13, 2, -1, -2, 13, -1, -2, 13, 10, -1, -2, 13, 9, 13, 4, 13, 6, 13, 3, -1, -2, 13,
                12, 13, 4, 0, 13, 2, 13, 7, 13, 7, 13, 6, 13, 6, -1, -2, 13, 0, -1, -2, 13, 1, 13, 2, 1, 13, 6, 7, 6,
                13, 6, 12, 14, 12, 13 };
            String[] textArray =
                {
                    "升～堂～",
                    "威武～",
                    "今天把大家找来，是丁聪说已经查明案件的真相，而且掌握了足够证据。",
                    "丁爷，你就快告诉大家谁是凶手！",
                    "各位稍安毋躁，且听丁某人慢慢道来。首先，我想先来解释一下所谓的密室现场。死者房间的门窗都是从里面反锁住的，起初我以为是凶手刻意布置，来消除他杀可能性，但事实上并不是这样。",
                    "不是凶手还会是谁？",
                    "问题：制造密室现场的人是谁？",
                    Choice.all[11].name,
                    "答案是三姨太本人！",
                    "问题：证据？",
                    Suspect.suspects[2].name,
                    "线索就是旁边桌上放的护肤品。三姨太在被害前赤裸上身，应该正在往身上涂抹护肤品，因为怕别人打扰或窥探，所以她才把门窗紧闭。经过检验，在死者身上确实发现了残留的护肤品。",
                    "那难道是凶手事先下的毒？",
                    "问题：死者没有中毒的证据是？",
                    Suspect.suspects[1].name,
                    "不是。从现场发现的茶具来看：茶壶内只有半壶水，说明死者在被害前曾经饮用过，而茶杯上死者遗留的唾液并没有发现任何毒素的存在，这就证明死者当时并没有中毒。",
                    "说了半天，那到底是谁干的？",
                    "最大的嫌疑人当然是大少爷陈龙，陈龙房内发现的毒药和被害人所中之毒吻合，而红儿证明陈龙曾以死威胁过死者…",
                    "啊！不是我，真的不是！",
                    "你先别急，听我说！死者房间的窗户上有一个铜钱大的小洞，而死者背上又有针孔大的伤口，综合以上几点，不难想象陈龙可能是用涂了毒药的飞针，从窗户的小洞射杀死者。",
                    "精彩，证据确凿，那还不抓住他！",
                    "错，这些只是常人的推断，如果仔细想一想，却能发现很大的破绽！",
                    "破绽？",
                    "问题：陈龙无法射杀死者的证据是？",
                    Suspect.suspects[0].name,
                    "对，请大家注意验尸报告，死者是仰面坐倒在床上，而窗户却是正对床的…所以，即使凶手是个暗器高手，能从窗户外射中死者，也没可能射中死者的背部！",
                    "有道理。",
                    "所以陈龙的作案手法不成立！",
                    "是啊，真吓死我了，当然不是我杀的！",
                    "说来说去都不是，玉环难道是自杀的？",
                    "非也，其实陈龙房内发现的毒药，正是凶手存在的证明，应该是凶手栽赃嫁祸的手段。",
                    "丁爷，那凶手到底是怎么杀了玉环的？当时我们这些人可都没有下手的时间和空间啊！",
                    "凶手用了种非常巧妙的杀人方法，既能够掩人耳目，又可以安心制造自己的不在场证明。但是凶手的破绽和决定性的证据，也正是来自于这看似天衣无缝的杀人手段。",
                    "叔叔快点说完呀，然后再陪我去玩吧。",
                    "好啊，陈虎乖，过来这边，叔叔跟你玩。",
                    "嗯，叔叔还是陪我玩蜂蜂？",
                    "再好不过，我们来玩点花样。这里有两盒药膏，我们各自涂一点，看看蜜蜂更喜欢谁。",
                    "不要，丁爷！这不太好吧。",
                    "二姨太你怕什么？怕蜜蜂会叮你儿子？你怎么知道蜜蜂就一定会叮你儿子呢？",
                    "这个…",
                    "问题：杀人的工具是？",
                    Suspect.suspects[9].name,
                    "各位，答案就在这里了。杀人的工具就是蜜蜂！凶手把毒药涂在蜜蜂尾部，然后用驭蜂之术让蜜蜂进入三姨太的房间叮咬死者，致其毒发身亡。",
                    "那凶手怎么知道蜜蜂会去叮三姨太呢？",
                    "问题：蜜蜂叮咬死者的原因是？",
                    Suspect.suspects[2].name,
                    "这问题问得好！这其实也是本案最重要的证据。大家看这两罐护肤品，一罐是在死者房间发现的，一罐是大太太给我的。据说都是马捕快送给二姨太，二姨太再转送给两位夫人的。是吗，马捕快？",
                    "这…是的。",
                    "经过检验，死者这罐护肤品要比大太太那罐多掺杂了种材料！",
                    "怪不得我的不灵呢…",
                    "难道会是…",
                    "就是蜂蜜。二姨太，杀人凶手就是你！只有你能安排这起看似完美的蜜蜂杀人案件，我们还在药铺发现了你购买毒药的证据，你还有什么话说？",
                    "这个…唉，确实是我干的。",
                    "娘，你为什么要杀死玉环阿姨啊～",
                    "孩儿，我…",
                    "我来替二姨太说吧。大家都知道陈老爷最近身体不佳，估计时日无多。陈强死后，万贯家财多半会留给大儿子陈龙。而二姨太你望子成龙，一直都希望你儿子能继承父业。所以才想出这条毒计，杀人嫁祸。这样不仅为你自己争宠去掉了一个劲敌，更为你儿子铺平了道路，我说的对吗？",
                    "唉，陈龙这畜牲整天只知道吃喝嫖赌，陈家迟早败在他手上。我家陈虎聪明好学，可这老头子却偏偏只喜欢那畜牲！我也是万不得已，才出此下策，没想到栽在你手上…",
                    "既然凶手已认罪，就当堂画押。来人，把犯人陈氏押下，等候隔日发落。",
                    "威武～",
                    "丁聪你果然是本官的得力助手。今日能破此奇案，理应晋升一级，从明日起，你就是本县副总捕头。",
                    "谢老爷恩典。" };
            // One flag per question in order. Only the first answer is a witness (Choice.all[11]);
            // the other five name evidence items, so their flags are false.
            boolean[] witnessQuestions = { true, false, false, false, false, false };
            ChoiceIterator.scripts[5] = new ChoiceIterator(dialogIdArray, textArray, witnessQuestions);
        }

        // 开场
        {
            // Opening script, played in mode 32. Its -1 row opens the confirm menu, and the choice
            // made there decides whether the next two rows are shown or consumed.
            int[] dialogIdArray = { 12, 13, 15, 13, 15, -1, 13, 15 };
            String[] textArray =
                {
                    "丁捕快，县里首富陈强家出了命案，本县限你三日内查清，不得有误！",
                    "是，老爷放心，小的一定会尽力而为。",
                    "丁爷，今日辰时陈府丫环香兰发现陈强的三姨太死在自己房间的床上，死因初步认定为身中剧毒。不过案发现场门窗紧闭，而且死者裸露上身，甚为可疑。",
                    "嗯，作为大内密探零零七的后人，我一定会查明实情！",
                    "是否需要我再说明一下县衙的一些规矩？",
                    null,
                    "好啊，多谢师爷。",
                    "请注意你的捕元值，这是衡量作为捕快是否合格的重要指标。当你找到新的人证物证、发现新线索、触发分段推理或结案推理时，都能相应的获得一些捕元。而相反的，当你进行无谓的威吓和追问、在推理中胡言乱语、错误的禀报调查结果时，则会被相应扣除部分捕元。在调查案件的过程中，一旦捕元值用完，就将被取消捕快资格，所以一定要谨慎使用捕元！",
                    "丁聪：不用了，多谢师爷。" };
            // No flags, because in mode 32 the -1 row never calls nextFlag.
            ChoiceIterator.scripts[6] = new ChoiceIterator(dialogIdArray, textArray, null);
        }

        // create child element
        ChildElement.all = new ChildElement[16];
        // Scene elements. Entries with null text carry an owner witness or item, which keyPressed
        // shows in their place. The four named ones carry their own name and description.
        ChildElement.all[0] = new ChildElement(null, null, null, Choice.all[11]);
        ChildElement.all[1] = new ChildElement(null, null, null, Suspect.suspects[0]);
        ChildElement.all[2] = new ChildElement(null, null, null, Suspect.suspects[2]);
        ChildElement.all[3] = new ChildElement(null, null, null, Suspect.suspects[1]);
        ChildElement.all[4] =
            new ChildElement("窗户", "据说发现死者时，窗户是从里面反锁住的，上面有一个铜钱大的小洞。", null, null);
        ChildElement.all[5] = new ChildElement("梳妆台", "首饰盒有被翻过的痕迹，经询问少了几样首饰。", null, null);
        ChildElement.all[6] = new ChildElement(null, null, null, Suspect.suspects[11]);
        ChildElement.all[7] = new ChildElement(null, null, null, Suspect.suspects[3]);
        ChildElement.all[8] = new ChildElement(null, null, null, Suspect.suspects[4]);
        ChildElement.all[9] = new ChildElement(null, null, null, Suspect.suspects[5]);
        ChildElement.all[10] = new ChildElement(null, null, null, Suspect.suspects[10]);
        ChildElement.all[11] = new ChildElement("桌子", "上面似乎有不少老鼠屎。", null, null);
        ChildElement.all[12] = new ChildElement(null, null, null, Suspect.suspects[6]);
        ChildElement.all[13] = new ChildElement(null, null, null, Suspect.suspects[7]);
        ChildElement.all[14] = new ChildElement(null, null, null, Suspect.suspects[8]);
        ChildElement.all[15] = new ChildElement(null, null, null, Suspect.suspects[9]);

        // requirement
        Clue.categoryA[4].addDependency(Clue.categoryA[1]);
        Clue.categoryB[1].addDependency(Clue.categoryC[2]);
        Clue.categoryB[9].addDependency(Clue.categoryB[1]);
        Clue.categoryB[9].parent = Clue.categoryB[10];
        Clue.categoryC[1].addDependency(Clue.categoryK[3]);
        Clue.categoryC[5].addDependency(Clue.categoryC[1]);
        Clue.categoryD[1].addDependency(Clue.categoryE[5]);
        Clue.categoryD[1].addDependency(Clue.categoryD[5]);
        Clue.categoryG[5].addDependency(Clue.categoryK[5]);
        Clue.categoryG[6].addDependency(Clue.categoryJ[1]);
        Clue.categoryG[6].parent = Clue.categoryG[7];
        Clue.categoryH[1].addDependency(Clue.categoryI[7]);
        Clue.categoryI[1].addDependency(Clue.categoryI[7]);
        Clue.categoryI[1].addDependency(Clue.categoryI[5]);
        Clue.categoryI[1].addDependency(Clue.categoryI[6]);
        Clue.categoryI[1].parent = Clue.categoryI[7];
        Clue.categoryI[6].addDependency(Clue.categoryH[1]);
        Clue.categoryI[7].addDependency(Clue.categoryA[4]);
        Clue.categoryJ[1].addDependency(Suspect.suspects[11]);
        Clue.categoryJ[1].parent = Clue.categoryJ[2];
        Clue.categoryK[3].addDependency(Clue.categoryA[6]);
        Clue.categoryK[4].addDependency(Clue.categoryC[5]);
        Clue.categoryK[4].parent = Clue.categoryK[6];

        // Closing the case needs the two evidence items at indices 0 and 1 and all five segment
        // scripts, scripts 0 to 4; the opening and closing scripts are not included.
        Clue.readyToClose.addDependency(Suspect.suspects[1]);
        Clue.readyToClose.addDependency(Suspect.suspects[0]);
        Clue.readyToClose.addDependency(ChoiceIterator.scripts[0]);
        Clue.readyToClose.addDependency(ChoiceIterator.scripts[1]);
        Clue.readyToClose.addDependency(ChoiceIterator.scripts[2]);
        Clue.readyToClose.addDependency(ChoiceIterator.scripts[3]);
        Clue.readyToClose.addDependency(ChoiceIterator.scripts[4]);

        // map controller
        mapView = new MapController(Game.player);

        // interrogation menu
        interrogationMenu = new Selector();

        // map cursor
        mapCursor = new Cell();

        // Allocated here rather than in the constructor, so the closing report is only possible
        // after a case has been started or loaded.
        selectedItems = new String[3];
    }

    /**
     * Draws the bottom 16-pixel score bar. The score is cut into 11 by 12 glyph windows, and the
     * strip image is shifted left by 11 pixels per digit value so the right glyph lands in each
     * window.
     */
    public final void drawStatusBar(Graphics g, int n) {
        statusBarImage = ImageUtil.loadImage("/statusBar.png");
        numberImage = ImageUtil.loadImage("/number.png");
        boolean flag = false;
        int[] nums = new int[4];
        // Ten-thousands, thousands, hundreds and tens digits. For example, 1300 gives {0, 1, 3,
        // 0}.
        nums[0] = n / 10000;
        nums[1] = n % 10000 / 1000;
        nums[2] = n % 1000 / 100;
        nums[3] = n % 100 / 10;
        // Clipping confines each drawImage call to one window of the strip, and the clip is left
        // at the last window when the method returns.
        g.setClip(0, 112, 128, 16);
        g.drawImage(statusBarImage, 0, 112, Graphics.LEFT | Graphics.TOP);
        for (int i = 0; i < 4; i++) {
            // Leading zeros are skipped. For 1300, slot 0 is blank and slots 1 to 3 are drawn at x
            // 78, 89 and 100, with the strip shifted by 11, 33 and 0 pixels.
            if (flag || nums[i] > 0) {
                flag = true;
                g.setClip(67 + i * 11, 114, 11, 12);
                g.drawImage(numberImage, 67 + i * 11 - 11 * nums[i], 114, Graphics.LEFT | Graphics.TOP);
            }
        }
        // The rightmost window always draws the strip unshifted, the same offset the loop uses for
        // a 0 digit.
        g.setClip(111, 114, 11, 12);
        g.drawImage(numberImage, 111, 114, Graphics.LEFT | Graphics.TOP);
        // Dropping the references after drawing means the images are loaded again on every call,
        // like the other images paint uses.
        statusBarImage = null;
        numberImage = null;
    }

}
