/*
 * Builds a fresh 1300 by 700 Plocha for each test and drives it directly through its key, mouse
 * and tick handlers, then checks ship, shot, explosion, minimap and pane state or rendered pixels.
 * setUp moves any existing score.txt aside and captures System.out, and tearDown stops every
 * timer, disposes all frames, restores the output and puts the saved score file back. Tests that
 * need real timer ticks start the game through the menu and poll the tick counter. All other tests
 * call onTick or zrazka themselves while the board stays paused. Key presses and shared-counter
 * reads take the JPAZ lock so they cannot interleave with a running tick.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sk.upjs.jpaz2.JPAZUtilities;
import sk.upjs.jpaz2.Pane;
import sk.upjs.jpaz2.PaneObject;
import sk.upjs.jpaz2.Turtle;

/**
 * Each test builds the game as Spustac does and drives it through its own handlers; the first
 * group has one test for each thing a player can do, the second the rules these rest on.
 */
public class PlochaTest {

	/**
	 * Relative path, so the score file lives in the working directory; the score tests read and
	 * write it.
	 */
	private static final File SKORE = new File("score.txt");
	private Plocha p;
	/**
	 * Stays null when no score file existed, so tearDown then leaves the directory without one.
	 */
	private byte[] zalohaSkore;
	private PrintStream povodnyVystup;
	/**
	 * Collects everything the game prints, so tests can look for messages such as the score line
	 * or a sound error.
	 */
	private ByteArrayOutputStream vystup = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// Removing the file gives each test the same empty score history; the saved bytes go back
		// in tearDown.
		if (SKORE.exists()) {
			zalohaSkore = Files.readAllBytes(SKORE.toPath());
			SKORE.delete();
		}
		povodnyVystup = System.out;
		// Autoflush makes printed text visible in vystup as soon as println returns.
		System.setOut(new PrintStream(vystup, true));
		p = new Plocha(1300, 700);
	}

	@After
	public void tearDown() throws Exception {
		// Timers are stopped under the lock so no tick runs while the panes are torn down; every
		// pane on the board is stopped too, including the extra info pane shown at game end.
		synchronized (JPAZUtilities.getJPAZLock()) {
			p.setTickPeriod(0);
			p.p0.setTickPeriod(0);
			p.p1.setTickPeriod(0);
			for (Pane pane : p.getPanes())
				pane.setTickPeriod(0);
		}
		// Without this, every test would leave another window open.
		for (Frame f : Frame.getFrames())
			f.dispose();
		System.setOut(povodnyVystup);
		SKORE.delete();
		if (zalohaSkore != null)
			Files.write(SKORE.toPath(), zalohaSkore);
	}

	/**
	 * Builds a KEY_PRESSED event with a throwaway Canvas as source and hands it straight to
	 * onKeyPressed, holding the lock so it never lands in the middle of a timer tick.
	 */
	private void stlac(int kod, char znak) {
		synchronized (JPAZUtilities.getJPAZLock()) {
			p.onKeyPressed(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, kod, znak));
		}
	}

	/**
	 * For keys the game tells apart by key code only, the character is left undefined.
	 */
	private void stlac(int kod) {
		stlac(kod, KeyEvent.CHAR_UNDEFINED);
	}

	private long ktoryTick() {
		synchronized (JPAZUtilities.getJPAZLock()) {
			return p.ktoryTick;
		}
	}

	/**
	 * Polls every 5 ms for up to 10 seconds until the counter passes po; if it never does, the
	 * assertion fails with "ticks run".
	 */
	private void pockajNaTick(long po) throws InterruptedException {
		long koniec = System.currentTimeMillis() + 10000;
		while (ktoryTick() <= po && System.currentTimeMillis() < koniec)
			Thread.sleep(5);
		assertTrue("ticks run", ktoryTick() > po);
	}

	/**
	 * Paints the pane onto a white image of the pane's own size; for panes other than p the
	 * drawing is first shifted by minus the pane's position.
	 */
	private BufferedImage obraz(Pane pane) {
		BufferedImage img = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		if (pane != p)
			g.translate(-pane.getX(), -pane.getY());
		pane.paintToPaneGraphics(g);
		g.dispose();
		return img;
	}

	/** Counts the pixels of rows y0..y1 whose red, green and blue all pass the test. */
	private int pixely(BufferedImage img, int x0, int x1, int y0, int y1, boolean biele) {
		int n = 0;
		for (int y = y0; y <= y1; y++)
			for (int x = x0; x <= x1; x++) {
				Color c = new Color(img.getRGB(x, y));
				// White means exactly 255 in all three channels; dark means the channels add up to
				// under 200, so (60,60,60) with sum 180 counts and (70,70,70) with sum 210 does
				// not.
				if (biele ? c.getRed() == 255 && c.getGreen() == 255 && c.getBlue() == 255
						: c.getRed() + c.getGreen() + c.getBlue() < 200)
					n++;
			}
		return n;
	}

	/**
	 * Null slots are skipped; type 1 is what the left player fires with Q, type 4 is a comet.
	 */
	private List<Strela> strely(int typ) {
		List<Strela> s = new ArrayList<Strela>();
		for (Strela st : p.strely)
			if (st != null && st.getTyp() == typ)
				s.add(st);
		return s;
	}

	/**
	 * True only when some minimap entry points at t and is still placed on p.
	 */
	private boolean maMapu(Turtle t) {
		for (mapa m : p.mapa)
			if (m != null && m.getRef() == t && m.getPane() == p)
				return true;
		return false;
	}

	/**
	 * Uses exact equality, relying on an explosion being placed at exactly the ship's coordinates.
	 */
	private vybuch vybuchPri(double x, double y) {
		for (vybuch v : p.vybuchies)
			if (v != null && v.getX() == x && v.getY() == y)
				return v;
		return null;
	}

	/**
	 * pridajLod both stores the bot in lodicky and places its images, as the later tests show.
	 */
	private Lod pridajBota(int typ) {
		Lod bot = new Lod(typ, p.obrazky);
		p.pridajLod(bot);
		return bot;
	}

	@Test
	public void startOpensThePausedMenuWindow() throws Exception {
		assertEquals("Star SHOOTER! ", p.getTitle());
		assertEquals(1300, p.getWidth());
		assertEquals(700, p.getHeight());
		assertEquals(Color.black, p.getBackgroundColor());
		assertSame(p, p.logo.getPane());
		assertSame(p.obrazky.getLogo(), p.logo.getShape());
		assertSame(p, p.kreslic.getPane());
		assertSame(p.obrazky.getIntroObr(), p.kreslic.getShape());
		assertSame(p, p.ukazovac.getPane());
		// A tick period of 0 means the board opens paused, before any play.
		assertEquals(0, p.getTickPeriod());
		// Sound errors are printed from other threads, so the check waits half a second for them.
		Thread.sleep(500);
		assertFalse(vystup.toString(), vystup.toString().contains("Problem playing"));
	}

	@Test
	public void menuPointerIsRedOverAnItem() {
		// Each row holds x, y and 1 if the point is over a menu item (red pointer) or 0 if not
		// (orange).
		int[][] body = { { 650, 270, 1 }, { 650, 380, 1 }, { 655, 420, 1 }, { 650, 300, 0 }, { 100, 100, 0 } };
		for (int[] b : body) {
			p.onMouseMoved(b[0], b[1], null);
			assertEquals(b[2] == 1 ? Color.red : Color.orange, p.ukazovac.getPenColor());
		}
	}

	@Test
	public void startItemThenMouseMoveRunsTheGame() throws Exception {
		p.onMouseMoved(650, 270, null);
		// The click only clears the intro image and logo; the timers start on the next mouse move.
		p.onMouseClicked(650, 270, null);
		assertNull(p.kreslic.getPane());
		assertNull(p.logo.getPane());
		synchronized (JPAZUtilities.getJPAZLock()) {
			p.onMouseMoved(651, 270, null);
		}
		assertEquals(1, p.getTickPeriod());
		assertEquals(1, p.p0.getTickPeriod());
		assertEquals(1, p.p1.getTickPeriod());
		// Waits until the counter exceeds 2, so at least one real tick has set up the views.
		pockajNaTick(2);
		synchronized (JPAZUtilities.getJPAZLock()) {
			p.setTickPeriod(0);
			assertSame(p, p.obrazyLodicky[0][0].getPane());
			assertSame(p, p.obrazyLodicky[1][1].getPane());
			assertTrue(maMapu(p.hrac[0]) && maMapu(p.hrac[1]));
			assertSame(p, p.p0.getPane());
			assertSame(p, p.p1.getPane());
			int hviezdy = 0;
			for (Turtle t : p.getTurtles())
				if (t instanceof Hviezda)
					hviezdy++;
			assertEquals(20, hviezdy);
		}
	}

	@Test
	public void aboutItemPrintsTheCredits() {
		p.onMouseMoved(650, 380, null);
		p.onMouseClicked(650, 380, null);
		BufferedImage img = obraz(p);
		// The About text is white in rows 530 to 552, and nothing white is drawn lower down in
		// rows 560 to 640.
		assertTrue(pixely(img, 350, 1299, 530, 552, true) > 20);
		assertEquals(0, pixely(img, 350, 1299, 560, 640, true));
	}

	@Test
	public void controlsItemPrintsTheKeys() {
		p.onMouseMoved(650, 420, null);
		p.onMouseClicked(650, 420, null);
		BufferedImage img = obraz(p);
		assertTrue(pixely(img, 350, 1299, 530, 552, true) > 20);
		// The controls screen adds a second white band in rows 615 to 635, unlike About.
		assertTrue(pixely(img, 350, 1299, 615, 635, true) > 20);
	}

	@Test
	public void playersFlyWithTheirKeys() {
		// hrac[1] is flown with the letter keys, hrac[0] with the numpad.
		Lod vlavo = p.hrac[1], vpravo = p.hrac[0];
		for (int i = 0; i < 7; i++)
			stlac(KeyEvent.VK_W);
		// Seven W presses still give 5, so the speed is capped.
		assertEquals(5, vlavo.getSpeed(), 0);
		stlac(KeyEvent.VK_S);
		assertEquals(4, vlavo.getSpeed(), 0);
		stlac(KeyEvent.VK_D);
		assertEquals(5, vlavo.getOtoc(), 0);
		stlac(KeyEvent.VK_Z);
		assertEquals(10, vlavo.getTurbo());
		double x = vlavo.getX(), y = vlavo.getY();
		p.onTick();
		assertEquals(5, vlavo.getDirection(), 1e-9);
		// After one tick at speed 4 with turbo 10, the ship has moved 14 units and turned by 5.
		assertEquals(14, vlavo.distanceTo(x, y), 1e-9);
		stlac(KeyEvent.VK_A);
		assertEquals(0, vlavo.getOtoc(), 0);
		stlac(KeyEvent.VK_O);
		stlac(KeyEvent.VK_D);
		assertEquals(30, vlavo.getDirection(), 1e-9);
		assertEquals(0, vlavo.getOtoc(), 0);

		// Pressed once from rest, so the speed is 1.
		stlac(KeyEvent.VK_NUMPAD8);
		assertEquals(1, vpravo.getSpeed(), 0);
		stlac(KeyEvent.VK_NUMPAD7);
		assertEquals(10, vpravo.getTurbo());
	}

	@Test
	public void eachViewCentresItsPlayerAndScrollsItsStars() {
		List<Hviezda> vlavo = new ArrayList<Hviezda>();
		for (Turtle t : p.getTurtles())
			if (t instanceof Hviezda && t.getX() < 650)
				vlavo.add((Hviezda) t);
		vlavo.get(0).setPosition(100, 100);
		vlavo.get(1).setPosition(1, 100);
		p.hrac[1].setDirection(90);
		p.hrac[1].setSpeed(3);
		p.onTick();

		// Flying right at speed 3 shifts a star left by 3, from 100 to 97.
		assertEquals(97, vlavo.get(0).getX(), 1e-9);
		assertEquals(100, vlavo.get(0).getY(), 1e-9);
		// A star pushed past the left edge from x=1 comes back at the view's right edge 650 with a
		// new y between 100 and 200.
		assertEquals(650, vlavo.get(1).getX(), 1e-9);
		assertTrue(vlavo.get(1).getY() >= 100 && vlavo.get(1).getY() <= 200);
		// Each player's own image sits at the centre of its half: (325, 350) on the left and x=975
		// on the right.
		assertEquals(325, p.obrazyLodicky[1][1].getX(), 1e-9);
		assertEquals(350, p.obrazyLodicky[1][1].getY(), 1e-9);
		assertEquals(975, p.obrazyLodicky[0][0].getX(), 1e-9);
		// player 0 at (-10, 0) in player 1's view, player 1 then at (10, -100)
		assertEquals(305, p.obrazyLodicky[0][1].getX(), 1e-9);
		assertEquals(450, p.obrazyLodicky[0][1].getY(), 1e-9);
		assertEquals(995, p.obrazyLodicky[1][0].getX(), 1e-9);
		assertEquals(250, p.obrazyLodicky[1][0].getY(), 1e-9);
		// The minimap entry is offset from 650 by the x offset divided by 16, so -10 gives
		// 649.375.
		assertEquals(-10.0 / 16 + 650, p.mapa[0].getX(), 1e-9);
		assertEquals(350, p.mapa[0].getY(), 1e-9);
	}

	@Test
	public void shotFliesHitsAndTheShipExplodes() {
		Lod bot = pridajBota(1);
		bot.setPosition(p.hrac[1].getX(), p.hrac[1].getY() - 20);
		bot.setLife(0);
		stlac(KeyEvent.VK_Q);
		Strela s = strely(1).get(0);
		assertSame(p.hrac[1], s.getKtoRef());
		double y = s.getY();
		p.onTick();
		// The shot moves up 2 per tick.
		assertEquals(y - 2, s.getY(), 1e-9);
		assertFalse(bot.isJe());
		assertNull(bot.getJejObraz0().getPane());
		assertNull(bot.getJejObraz1().getPane());
		assertTrue(strely(1).isEmpty());
		// The kill is worth 2 exp to the shooter.
		assertEquals(2, p.hrac[1].getExp());
		vybuch v = vybuchPri(bot.getX(), bot.getY());
		assertNotNull(v);
		// The explosion image is only attached on the tick after the kill.
		p.onTick();
		boolean ukazany = false;
		for (int i = 0; i < p.vybuchies.length; i++)
			if (p.vybuchies[i] == v)
				ukazany = p.obrazyvybuchies1[i].getPane() == p;
		assertTrue(ukazany);

		// A dead player takes no damage even with friendly fire on, and the shooter gains no exp
		// from it.
		Lod mrtvy = p.hrac[0];
		mrtvy.setPosition(p.hrac[1].getX(), p.hrac[1].getY() - 20);
		mrtvy.setJeZivyHrac(false);
		stlac(KeyEvent.VK_N);
		stlac(KeyEvent.VK_Q);
		p.zrazka();
		assertEquals(50, mrtvy.getLife());
		assertEquals(2, p.hrac[1].getExp());
	}

	@Test
	public void levelThreeChangesThePlayersImages() {
		Lod bot = pridajBota(1);
		bot.setExp(60, p.obrazky);
		bot.setLife(0);
		bot.setPosition(p.hrac[0].getX(), p.hrac[0].getY() - 20);
		assertSame(p.obrazky.getShip0(), p.obrazyLodicky[0][0].getShape());
		stlac(KeyEvent.VK_NUMPAD0);
		p.onTick();
		Lod h = p.hrac[0];
		assertEquals(61, h.getExp());
		assertEquals(3, h.getLvl());
		assertEquals(90, h.getLife());
		assertEquals(3, h.getCoStriela());
		assertEquals(3, h.getSila());
		// The player's images switch to ship0a in both views.
		assertSame(p.obrazky.getShip0a(), p.obrazyLodicky[0][0].getShape());
		assertSame(p.obrazky.getShip0a(), p.obrazyLodicky[0][1].getShape());
		assertFalse(bot.isJe());
		assertNull(bot.getJejObraz0().getPane());

		// At 51 exp the other player's images switch to ship0b.
		p.hrac[1].setExp(51, p.obrazky);
		assertSame(p.obrazky.getShip0b(), p.obrazyLodicky[1][0].getShape());
		assertSame(p.obrazky.getShip0b(), p.obrazyLodicky[1][1].getShape());
	}

	@Test
	public void botsAppearTurnToTheNearestPlayerAndFire() {
		// Spawning starts after tick 10; up to 2500 ticks are run until slot 2 holds a bot.
		p.ktoryTick = 10;
		for (int i = 0; i < 2500 && p.lodicky[2] == null; i++)
			p.onTick();
		Lod bot = p.lodicky[2];
		assertTrue(bot.getTyp() == 1 || bot.getTyp() == 4);
		assertTrue(maMapu(bot));

		// With the nearest player 300 below and the bot heading 90, the turn is set to minus the
		// bot's turn rate.
		bot.setPosition(p.hrac[0].getX(), p.hrac[0].getY() + 300);
		bot.setDirection(90);
		p.onTick();
		assertEquals(-bot.getBotturn(), bot.getOtoc(), 1e-9);

		bot.setPosition(p.hrac[0].getX(), p.hrac[0].getY() + 300);
		bot.setDirection(0);
		// Facing the player with no turn and a fire rate of 1, the bot must fire on this tick.
		bot.setOtocE(0);
		bot.setFireRate(1);
		p.onTick();
		boolean vystrelil = false;
		for (Strela s : p.strely)
			vystrelil |= s != null && s.getKtoRef() == bot;
		assertTrue(vystrelil);
	}

	@Test
	public void cometSwarmsComeEveryFiftyTicksHitAndExpire() {
		// The tick after 49 brings a swarm of 15 comets, each with a minimap entry.
		p.ktoryTick = 49;
		p.onTick();
		List<Strela> komety = strely(4);
		assertEquals(15, komety.size());
		for (Strela k : komety)
			assertTrue(maMapu(k));
		p.ktoryTick = 99;
		p.onTick();
		// After the second swarm 20 comets are present.
		assertEquals(20, strely(4).size());

		Strela k = komety.get(0);
		Lod h = p.hrac[0];
		k.setPosition(h.getX(), h.getY());
		int zivot = h.getLife();
		p.onTick();
		// A comet touching a player costs 1 life and stays in play.
		assertEquals(zivot - 1, h.getLife());
		assertTrue(strely(4).contains(k));

		// With its time used up, the comet and its minimap entry are removed on the next tick.
		k.setTime(0);
		p.onTick();
		assertFalse(strely(4).contains(k));
		assertFalse(maMapu(k));
	}

	@Test
	public void infoPanelsShowStatsOrGameOverAndTheDeadExplode() {
		p.p0.onTick();
		BufferedImage zivy = obraz(p.p0);
		// A living player's panel has dark text in both bands, rows 2 to 15 and 20 to 29.
		assertTrue(pixely(zivy, 3, 116, 2, 15, false) > 20);
		assertTrue(pixely(zivy, 3, 116, 20, 29, false) > 20);
		Lod h = p.hrac[1];
		h.setLife(0);
		p.p1.onTick();
		BufferedImage mrtvy = obraz(p.p1);
		assertTrue(pixely(mrtvy, 3, 116, 2, 15, false) > 20);
		// At zero life only the first band is drawn.
		assertEquals(0, pixely(mrtvy, 3, 116, 20, 29, false));

		h.setJeZivyHrac(false);
		// Up to 300 ticks are run until an explosion appears at the dead player's position.
		for (int i = 0; i < 300 && vybuchPri(h.getX(), h.getY()) == null; i++)
			p.onTick();
		assertNotNull(vybuchPri(h.getX(), h.getY()));
		// Even after the heal on tick 500, the dead player's panel stays without stats.
		p.ktoryTick = 499;
		p.onTick();
		p.p1.onTick();
		assertEquals(0, pixely(obraz(p.p1), 3, 116, 20, 29, false));
	}

	@Test
	public void bothPlayersHealEveryFiveHundredTicks() {
		// From 498 the first tick changes nothing and the second adds 1 life to both players.
		p.ktoryTick = 498;
		p.onTick();
		assertEquals(50, p.hrac[0].getLife());
		p.onTick();
		assertEquals(51, p.hrac[0].getLife());
		assertEquals(51, p.hrac[1].getLife());
	}

	@Test
	public void pauseStopsTheTicksAndPutsTheMenuOnTop() throws Exception {
		p.onMouseMoved(650, 270, null);
		p.onMouseClicked(650, 270, null);
		synchronized (JPAZUtilities.getJPAZLock()) {
			p.onMouseMoved(651, 270, null);
		}
		pockajNaTick(0);
		stlac(KeyEvent.VK_P);
		assertEquals(0, p.getTickPeriod());
		assertEquals(0, p.p0.getTickPeriod());
		long tick = ktoryTick();
		// The counter must not move during 100 ms of pause.
		Thread.sleep(100);
		assertEquals(tick, ktoryTick());
		PaneObject[] o = p.getPaneObjects();
		int n = o.length;
		// The menu objects are the last three pane objects, so they are drawn over the game.
		assertSame(p.kreslic, o[n - 3]);
		assertSame(p.ukazovac, o[n - 2]);
		assertSame(p.logo, o[n - 1]);
		stlac(KeyEvent.VK_P);
		assertEquals(1, p.getTickPeriod());
		assertEquals(1, p.p1.getTickPeriod());
		assertNull(p.kreslic.getPane());
		assertNull(p.logo.getPane());
		pockajNaTick(tick);
	}

	@Test
	public void muteTogglesShotSoundsThatPlayWithoutHoldingUpTheGame() throws Exception {
		stlac(KeyEvent.VK_Q);
		assertEquals(0, p.celkovoZvuky);
		stlac(KeyEvent.VK_M);
		stlac(KeyEvent.VK_Q);
		assertEquals(1, p.celkovoZvuky);
		stlac(KeyEvent.VK_M);
		stlac(KeyEvent.VK_Q);
		assertEquals(1, p.celkovoZvuky);

		// play returns within 0.3 s because the MP3 plays on its own thread.
		long zaciatok = System.nanoTime();
		p.vybuch1.play();
		assertTrue(System.nanoTime() - zaciatok < 300000000L);
		Thread.sleep(1500);
		assertFalse(vystup.toString(), vystup.toString().contains("Problem playing"));
	}

	@Test
	public void versusStopsBotsAndTurnsOnFriendlyFire() {
		// N puts hrac[1] on side 1, so its shot damages hrac[0].
		Lod vlavo = p.hrac[1], vpravo = p.hrac[0];
		vpravo.setPosition(vlavo.getX(), vlavo.getY() - 20);
		stlac(KeyEvent.VK_N);
		assertEquals(1, vlavo.getSide());
		stlac(KeyEvent.VK_Q);
		p.onTick();
		assertEquals(49, vpravo.getLife());

		// Back on side 0 the second shot does no damage, so life stays at 49.
		stlac(KeyEvent.VK_N);
		assertEquals(0, vlavo.getSide());
		vpravo.setPosition(vlavo.getX(), vlavo.getY() - 20);
		stlac(KeyEvent.VK_Q);
		p.onTick();
		assertEquals(49, vpravo.getLife());

		// Versus mode is turned on again, and 1000 ticks past tick 10 spawn no bot.
		stlac(KeyEvent.VK_N);
		p.ktoryTick = 10;
		for (int i = 0; i < 1000; i++)
			p.onTick();
		assertNull(p.lodicky[2]);
	}

	@Test
	public void hideShotsTakesTheirImagesOffUntilTheNextTick() {
		stlac(KeyEvent.VK_Q);
		// A new shot takes the top slot.
		int i = p.strely.length - 1;
		assertSame(p, p.obrazystrely0[i].getPane());
		assertSame(p, p.obrazystrely1[i].getPane());
		// B takes both shot images off the pane; the next tick puts them back.
		stlac(KeyEvent.VK_B);
		assertNull(p.obrazystrely0[i].getPane());
		assertNull(p.obrazystrely1[i].getPane());
		p.onTick();
		assertSame(p, p.obrazystrely0[i].getPane());
		assertSame(p, p.obrazystrely1[i].getPane());
		// The slash key hides them the same way, matched by its character.
		stlac(KeyEvent.VK_SLASH, '/');
		assertNull(p.obrazystrely0[i].getPane());
		assertNull(p.obrazystrely1[i].getPane());
	}

	@Test
	public void keyTPutsTheIntroPaneOverTheGame() {
		assertNull(p.uvod.getPane());
		// Passed as character 't', with the intro pane attached on top of the board.
		stlac(KeyEvent.VK_T, 't');
		assertSame(p, p.uvod.getPane());
	}

	@Test
	public void escapeEndsTheGameAndKeepsTheBestScore() throws Exception {
		p.hrac[1].setExp(30, p.obrazky);
		stlac(KeyEvent.VK_ESCAPE);
		p.onTick();
		assertEquals(0, p.getTickPeriod());
		assertTrue(vystup.toString().contains("Kometa you are the best player Expoints gained :30"));
		// The score is stored as a double, hence 30.0.
		assertTrue(new String(Files.readAllBytes(SKORE.toPath())).startsWith("30.0"));
		boolean sprava = false;
		for (Pane pane : p.getPanes())
			sprava |= pane instanceof info && pane != p.p0 && pane != p.p1;
		assertTrue(sprava);
		// After the end further ticks leave the counter unchanged.
		long tick = p.ktoryTick;
		p.onTick();
		assertEquals(tick, p.ktoryTick);
	}

	// rules

	@Test
	public void speedAndTurnLimitsAllowOneStepOverThenOnlyBack() {
		Lod l = new Lod(1, p.obrazky);
		// From 3.5 one step up to 4.5 is allowed, a further step is refused, and a step down is
		// accepted.
		l.setSpeed(3.5);
		l.setSpeed(1);
		assertEquals(4.5, l.getSpeed(), 0);
		l.setSpeed(1);
		assertEquals(4.5, l.getSpeed(), 0);
		l.setSpeed(-1);
		assertEquals(3.5, l.getSpeed(), 0);

		// Turn 4 plus 3 gives 7, a further 3 is refused, and -3 brings it to 4.
		l.setOtoc(4);
		l.setOtoc(3);
		assertEquals(7, l.getOtoc(), 0);
		l.setOtoc(3);
		assertEquals(7, l.getOtoc(), 0);
		l.setOtoc(-3);
		assertEquals(4, l.getOtoc(), 0);
		// setOtocE replaces the turn, here giving -2; after setOtoc(-8) reaches -10, setOtocE(1)
		// leaves -10.
		l.setOtocE(-2);
		assertEquals(-2, l.getOtoc(), 0);
		l.setOtoc(-8);
		l.setOtocE(1);
		assertEquals(-10, l.getOtoc(), 0);
	}

	@Test
	public void expRaisesEveryLevelItPassesAndStrongBotsBuild() {
		Lod l = new Lod(1, p.obrazky);
		// 130 exp gives level 4, 65 life, shot pattern 4 and strength 5; a later 10 does not lower
		// the level.
		l.setExp(130, p.obrazky);
		assertEquals(4, l.getLvl());
		assertEquals(65, l.getLife());
		assertEquals(4, l.getCoStriela());
		assertEquals(5, l.getSila());
		l.setExp(10, p.obrazky);
		assertEquals(4, l.getLvl());

		// Types 12 and 13 start at levels 3 and 4 and fill the next free slots, 2 and 3.
		Lod b12 = pridajBota(12), b13 = pridajBota(13);
		assertEquals(3, b12.getLvl());
		assertEquals(4, b13.getLvl());
		assertSame(b12, p.lodicky[2]);
		assertSame(b13, p.lodicky[3]);
		assertEquals(13, p.obrazyLodicky[3][0].getTyp());
		assertSame(p, p.obrazyLodicky[3][1].getPane());
	}

	@Test
	public void shotsAndExplosionsLiveOneCallPastTheirTime() {
		Strela s = new Strela(p.hrac[0]);
		// With time 2 the shot survives two decTime calls and dies on the third.
		s.setTime(2);
		s.decTime();
		s.decTime();
		assertTrue(s.isJe());
		s.decTime();
		assertFalse(s.isJe());

		// Each row holds an explosion type and the call that ends it: type 3 lives through 100
		// calls, type 7 ends on the first.
		int[][] casy = { { 1, 31 }, { 2, 31 }, { 3, 101 }, { 4, 31 }, { 7, 1 } };
		for (int[] c : casy) {
			vybuch v = new vybuch(0, 0, c[0], p.obrazky);
			for (int i = 1; i < c[1]; i++)
				v.decTime();
			assertTrue(v.isJe());
			v.decTime();
			assertFalse(v.isJe());
		}
	}

	@Test
	public void nearestPlayerIsTheNearestLivingOne() {
		p.hrac[0].setPosition(0, 0);
		p.hrac[1].setPosition(100, 0);
		// najbl gives the nearer living player.
		assertSame(p.hrac[1], p.najbl(80, 0));
		assertSame(p.hrac[0], p.najbl(20, 0));
		p.hrac[0].setJeZivyHrac(false);
		assertSame(p.hrac[1], p.najbl(20, 0));
		p.hrac[1].setJeZivyHrac(false);
		// With both players dead it gives hrac[0].
		assertSame(p.hrac[0], p.najbl(80, 0));
	}

	@Test
	public void slotsFillFromTheTopAndShipsStayPacked() {
		int max = p.strely.length;
		// Shots fill slots from the top down.
		stlac(KeyEvent.VK_Q);
		stlac(KeyEvent.VK_Q);
		assertNotNull(p.strely[max - 1]);
		assertNotNull(p.strely[max - 2]);
		assertNull(p.strely[max - 3]);
		Strela stara = p.strely[max - 1];
		// A dead shot's slot is reused and its turtle taken off the pane; the slot below stays
		// empty.
		stara.setJe(false);
		stlac(KeyEvent.VK_Q);
		assertNotSame(stara, p.strely[max - 1]);
		assertNull(stara.getPane());
		assertNull(p.strely[max - 3]);

		Lod[] boty = new Lod[max];
		// Bots fill slots 2 to max-1; the five further adds find no free slot.
		for (int i = 2; i < max + 5; i++) {
			Lod b = pridajBota(1);
			if (i < max)
				boty[i] = b;
		}
		assertSame(boty[max - 1], p.lodicky[max - 1]);
		// Removing slot 3 moves the later bots and their images down one slot and drops the
		// removed bot's minimap entry.
		p.zrusLodicky(3, p.lodicky[3]);
		assertSame(boty[2], p.lodicky[2]);
		assertSame(boty[4], p.lodicky[3]);
		assertSame(boty[4].getJejObraz0(), p.obrazyLodicky[3][0]);
		assertSame(boty[max - 1], p.lodicky[max - 2]);
		assertFalse(maMapu(boty[3]));
		Lod nova = pridajBota(1);
		assertSame(nova, p.lodicky[max - 1]);

		// A player stays in its slot when removed and is only marked dead.
		p.zrusLodicky(0, p.hrac[0]);
		assertSame(p.hrac[0], p.lodicky[0]);
		assertFalse(p.hrac[0].isJeZivyHrac());
		assertTrue(p.hrac[0].isJe());
	}

	@Test
	public void shotHitsOnlyAnotherSideWithinBothSizes() {
		Lod vlavo = p.hrac[1];
		Lod bot = pridajBota(1);
		// At 31 units the shot misses; hrac[0] at the shooter's spot is on the same side and is
		// not hit.
		bot.setPosition(vlavo.getX(), vlavo.getY() - 31);
		p.hrac[0].setPosition(vlavo.getX(), vlavo.getY());
		stlac(KeyEvent.VK_Q);
		p.zrazka();
		assertEquals(5, bot.getLife());
		assertEquals(50, p.hrac[0].getLife());
		assertEquals(1, strely(1).size());

		// At 29 units it hits, dropping life to 0, but the bot stays until the next hit.
		bot.setPosition(vlavo.getX(), vlavo.getY() - 29);
		bot.setLife(1);
		p.zrazka();
		assertEquals(0, bot.getLife());
		assertTrue(bot.isJe());
		assertTrue(strely(1).isEmpty());
		stlac(KeyEvent.VK_Q);
		p.zrazka();
		assertFalse(bot.isJe());
	}

	@Test
	public void gameEndsWhenBothDieAndScoreKeepsTheLarger() throws Exception {
		// The file already holds 100.0, higher than the 30 gained, so the game reports and keeps
		// 100.
		Files.write(SKORE.toPath(), "100.0 100.0".getBytes());
		p.hrac[1].setExp(30, p.obrazky);
		p.hrac[0].setJeZivyHrac(false);
		p.hrac[1].setJeZivyHrac(false);
		p.onTick();
		p.onTick();
		assertTrue(vystup.toString().contains("best player exp:100"));
		assertTrue(new String(Files.readAllBytes(SKORE.toPath())).startsWith("100.0"));

		Files.write(SKORE.toPath(), "10.0".getBytes());
		// ulozSkore returns the larger value, 30 against the stored 10.0, and writes it.
		assertEquals(30, p.ulozSkore(1));
		assertTrue(new String(Files.readAllBytes(SKORE.toPath())).startsWith("30.0"));
	}
}
