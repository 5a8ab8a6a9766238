/*
 * Runs a two-player split-screen space shooter in one window: the left half follows hrac[1] (keys
 * W, S, A, D, Q, Z) and the right half follows hrac[0] (numeric keypad), with a mini-map of the
 * whole world drawn around the centre. Every world object (ship, shot, explosion) sits in one
 * array and has two on-screen images, one per half, which kresli places by adding that half's
 * offset gx/gy to the world position. While the game runs, onTick calls kresli, then pohyb
 * (movement, star scrolling, bot aiming and firing), then zrazka (hits), and then spawns comets
 * and bot ships and heals players. A key press stores a code with setCoStlacil, and Klavesnica
 * applies it at once. Escape, or the death of both players, ends the game, saves the best score to
 * score.txt and shows a message.
 */
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import sk.upjs.jpaz2.Pane;
import sk.upjs.jpaz2.PaneObject;
import sk.upjs.jpaz2.Turtle;
import sk.upjs.jpaz2.WinPane;

public class Plocha extends WinPane {

	/**
	 * Set true only at the end of the constructor; both mouse handlers ignore events until then.
	 */
	boolean nacitaloHru = false;
	Turtle logo = new Turtle();
	Turtle akeJeOvladanie = new Turtle();
	/**
	 * Starts false, so zahrajZvuk plays nothing until M is pressed.
	 */
	private boolean music = false;
	private boolean playIntro = true;
	/**
	 * While true, the next key press or mouse move toggles pauza, whatever the key; clicking the
	 * top menu item sets it.
	 */
	private boolean odpauzni = false;
	private boolean pauza = false;
	/**
	 * Number of comet shots alive; the tick spawner stops adding comets at 20.
	 */
	private int pocetKomet = 0;
	/**
	 * Number of used slots in lodicky, starting with the two players; pridajLod appends at index
	 * dlz and zrusLodicky shifts later ships down.
	 */
	private int dlz = 2; // dlzka Lodiciek
	private boolean friendlyFire = false;
	/**
	 * Starts true; pressing N toggles both bot and friendlyFire, so bot ships spawn only while
	 * friendly fire is off.
	 */
	private boolean bot = !friendlyFire;
	/**
	 * Stars for the left half (hrac[1]'s view); hviezdicky0 holds the same number for the right
	 * half.
	 */
	private Hviezda[] hviezdicky1 = new Hviezda[10];
	private Hviezda[] hviezdicky0 = new Hviezda[this.hviezdicky1.length];
	/**
	 * Shows the loading text, and later serves as a helper turtle whose directionTowards gives the
	 * flight direction of each comet wave.
	 */
	Turtle jozko = new Turtle();
	/**
	 * Once true, onTick stops moving the game and shows the final score.
	 */
	private boolean esc = false;

	MP3 zvuk = new MP3("mp3/att_rev.mp3");
	MP3 intro = new MP3("mp3/intro.mp3");
	MP3 vybuch3 = new MP3("mp3/vybuch3.mp3");
	MP3 vybuch1 = new MP3("mp3/vybuch1.mp3");
	MP3 vybuch2 = new MP3("mp3/exp6.mp3");

	shapes obrazky = null;
	/**
	 * Reset to 0 every tick; celkovoZvuky drops by one every tick, down to 0.
	 */
	protected int pocetZvukovZaTick = 0;
	protected int maxPocetZvukovZaTick = 2;
	protected int celkovoZvuky = 0;// aby sa zvuk nemohol zahrat 5krat

	/**
	 * The two player ships; they are the same objects as lodicky[0] and lodicky[1].
	 */
	protected Lod[] hrac;
	/**
	 * Images of destroyed bots; onTick removes every entry from the pane each tick and clears the
	 * list every 5000 ticks.
	 */
	protected List<PaneObject> naOdstranenie = new ArrayList<PaneObject>();

	/**
	 * Reset on ticks 1, 4, 7 and so on; player 0 may send 2 counted keys in each such three-tick
	 * window, player 1 up to 24.
	 */
	protected int[] hracK = new int[2];// hracK[1] to nie je index hraca, ale kolko jeho stlacenych klaves spracujem
										// za tick
	protected long ktoryTick = 0;
	/**
	 * Size of every object array; once a table is full, further ships, shots or explosions are not
	 * added.
	 */
	private final int max = 50;// maxLodiciek,..strel...vybuchov
	/**
	 * Example: a world point at x = 800 shows on the mini-map 800 / 16 = 50 pixels right of the
	 * window centre.
	 */
	private int koef = 16;// zmensovanie pre mapu
	/**
	 * Computed in kresli as image position minus world position; adding it to any world coordinate
	 * places that object in the same half, relative to the centred player.
	 */
	private double[] gx = new double[2];// posun medzi obrazom hraca a jeho skutocnou polohou
	private double[] gy = new double[2];
	Lod[] lodicky = new Lod[max];// hraci bude vzdy 0,1
	/**
	 * [i][1] is ship i's image in the left half (hrac[1]'s view), [i][0] its image in the right
	 * half.
	 */
	Lod[][] obrazyLodicky = new Lod[max][2];
	/**
	 * Mini-map markers; each refers to a ship or comet through getRef and is placed from that
	 * object's position.
	 */
	mapa[] mapa = new mapa[max];
	Strela[] strely = new Strela[max];
	Strela[] obrazystrely1 = new Strela[max], obrazystrely0 = new Strela[max];
	vybuch[] vybuchies = new vybuch[max];
	vybuch[] obrazyvybuchies1 = new vybuch[max], obrazyvybuchies0 = new vybuch[max];

	/**
	 * Chooses the turn mode in Klavesnica: true turns by setOtoc(±5), false by setotochraca(±25).
	 */
	private boolean ovl = true;
	info p1, p0;

	/**
	 * zrazka hits only targets whose side differs from the shooter's, so putting hrac[1] on side 1
	 * lets the players hit each other, while side 0 for both makes them allies. Bots use side 2
	 * and comets side 4.
	 */
	private void setFriendlyfire() {
		friendlyFire = !friendlyFire;
		if (friendlyFire)
			hrac[1].setSide(1);
		else
			hrac[1].setSide(0);
	}

	/**
	 * Takes the first slot that is empty or whose marker has lost its reference, after removing
	 * the old marker from the pane. If all max slots hold live markers, m is not added.
	 */
	private void pridajDoMapy(mapa m) {// vie pridat len tam, kde nie je mapa s referenciou
		for (int i = 0; i < max; i++)
			if (mapa[i] == null || mapa[i].getRef() == null) {
				this.remove(mapa[i]);
				mapa[i] = m;
				this.addk(m);
				m.center();
				break;
			}
	}

	/**
	 * uvod is a separate pane added by the 't' key; kreslic carries the intro picture shown on the
	 * start screen and during pause.
	 */
	Pane uvod = new Pane();
	Turtle kreslic = new Turtle();

	/**
	 * Builds the window, stars, both player ships with their images and map markers, and the info
	 * panels, then leaves the game stopped with a tick period of 0 until it is unpaused.
	 */
	public Plocha(int w, int h) {
		// Added turtles keep their position (stars); those meant for the centre are centred below.
		this.setTurtleCentering(false);
		this.add(this.logo);
		this.logo.center();
		this.setTitle("Star SHOOTER! ");
		this.setBorderColor(Color.black);
		this.setMouseTransparent(true);
		this.setPosition(0, 0);
		this.odpauzni = true;// esc/pause
		this.add(this.jozko);
		this.jozko.center();
		this.jozko.turn(90);
		this.jozko.print("loading");
		if (playIntro)
			this.intro.play();
		this.zvuk.play();
		this.zvuk.close();
		this.vybuch1.play();
		this.vybuch1.close();
		this.vybuch2.play();
		this.vybuch2.close();
		this.vybuch3.play();
		this.vybuch3.close();
		// Must run before inicializujHviezdy, which places stars from the current width and
		// height.
		this.setPosition(100, 20);
		this.resize(w, h);
		uvod.resize(w, h);
		uvod.add(kreslic);
		this.obrazky = new shapes();
		this.logo.setShape(obrazky.logo);
		this.setBackgroundColor(Color.black);
		// Runs before the ships are made, so the stars are added to the pane first.
		this.inicializujHviezdy();
		this.jozko.print("finished");

		Lod k = null;
		for (int i = 0; i < 2; i++) {
			Lod l = new Lod(0, obrazky);
			l.setSide(2);
			lodicky[i] = l;
			// This random spot is temporary; the player positions are set again below.
			l.setPosition(Math.random() * 500, Math.random() * 500);
			mapa pom = new mapa(l);
			// The first two markers go to slots 0 and 1, which the colours set below rely on.
			this.pridajDoMapy(pom);
			l = new Lod(0, obrazky);
			obrazyLodicky[i][1] = l;
			l.setObrazom(lodicky[i]);
			lodicky[i].setJejObraz1(l);
			this.addk(l);
			l.center();
			// k becomes the right-half image, l the left-half one; setObraz gets them in the order
			// [right, left].
			k = new Lod(0, obrazky);
			obrazyLodicky[i][0] = k;
			k.setObrazom(lodicky[i]);
			lodicky[i].setJejObraz0(k);
			this.addk(k);
			k.center();
			Lod[] a = new Lod[2];
			a[0] = k;
			a[1] = l;
			lodicky[i].setObraz(a);

			if (i > 1)
				lodicky[i].setSpeed(3);
		}

		hrac = new Lod[2];
		hrac[1] = lodicky[1];
		hrac[0] = lodicky[0];
		// Players start near the world origin, 100 units apart vertically and 20 apart
		// horizontally.
		hrac[1].setPosition(10, -100);
		hrac[0].setPosition(-10, 0);
		hrac[0].setSide(0);
		hrac[0].setName("Orbiter12");
		hrac[1].setName("Kometa");
		hrac[1].setHr(1);
		// mapa[0] is player 0's marker (bright green), mapa[1] player 1's (dark green).
		mapa[0].setPenColor(new Color(0, 255, 0));
		mapa[1].setPenColor(new Color(0, 105, 0));
		if (this.friendlyFire)
			hrac[1].setSide(1);
		else
			hrac[1].setSide(0);

		for (int i = 0; i < 2; i++) {
			// Both players start with 50 life and a top speed of 5.
			hrac[i].setLife(50);
			hrac[i].setMaxSpeed(5);
		}

		// p1 shows player 1's panel on the left, p0 shows player 0's panel from the middle
		// rightwards, matching the two halves.
		p1 = new info(hrac[1]);
		this.add(p1);
		p1.setPosition(10, 10);
		p0 = new info(hrac[0]);
		this.add(p0);
		p0.setPosition(this.getWidth() / 2 + 10, 10);

		// A tick period of 0 is the stopped state here; the info panels copy it so they stop too.
		this.setTickPeriod(0);
		p1.setTickPeriod(this.getTickPeriod());
		p0.setTickPeriod(this.getTickPeriod());

		this.add(this.kreslic);
		this.kreslic.center();
		this.kreslic.setPenColor(Color.red);
		this.kreslic.setFillColor(Color.green);
		this.kreslic.penUp();
		this.kreslic.setShape(obrazky.getIntroObr());
		// ukazovac is the mouse pointer for the start menu, coloured by onMouseMoved.
		this.add(ukazovac);
		ukazovac.center();
		ukazovac.setFillColor(Color.orange);
		ukazovac.setPenColor(Color.orange);
		ukazovac.setVisible(true);
		nacitaloHru = true;
	}

	/**
	 * Each star pair puts one star at a random point in the left half (x from 0 to width/2) and
	 * one in the right half (x from width/2 to width).
	 */
	private void inicializujHviezdy() {
		Hviezda nova = null;
		for (int i = 0; i < this.hviezdicky0.length; i++) {
			nova = new Hviezda(Math.random() * this.getWidth() / 2, Math.random() * this.getHeight(), Color.CYAN, 0.5,
					obrazky);
			this.add(nova);
			hviezdicky1[i] = nova;
			nova = new Hviezda(Math.random() * this.getWidth() / 2 + this.getWidth() / 2,
					Math.random() * this.getHeight(), Color.cyan, 0.5, obrazky);
			this.add(nova);
			hviezdicky0[i] = nova;
		}
	}

	/**
	 * Creates the world explosion and its two half images in the first free slot, or does nothing
	 * if all max slots are used. The images are not added here; kresli adds each one while it lies
	 * inside its half.
	 */
	private void pridajVybuch(double x, double y, int typ) {
		for (int i = 0; i < max; i++) {
			if (vybuchies[i] == null) {
				vybuchies[i] = new vybuch(x, y, typ, obrazky);
				obrazyvybuchies0[i] = new vybuch(x, y, typ, obrazky);
				obrazyvybuchies1[i] = new vybuch(x, y, typ, obrazky);
				break;
			}
		}
	}

	/**
	 * Frees every slot whose explosion has ended (isJe false), removing both images from the pane.
	 */
	private void zmazVybuchy() {
		for (int i = 0; i < max; i++) {
			if (vybuchies[i] != null && !vybuchies[i].isJe()) {
				this.remove(obrazyvybuchies0[i]);
				this.remove(obrazyvybuchies1[i]);
				obrazyvybuchies0[i] = null;
				obrazyvybuchies1[i] = null;
				vybuchies[i] = null;
			}
		}
	}

	/**
	 * Appends a bot at index dlz, at a random world spot with x and y from -1250 to 1250, on side
	 * 2, with a map marker and two images of the same type made from getTyp. Nothing happens once
	 * dlz reaches max.
	 */
	protected void pridajLod(Lod l) {
		if (dlz < max) {
			int i = dlz;
			this.dlz++;
			l.setSide(2);
			lodicky[i] = l;
			l.setPosition(Math.random() * 2500 - 1250, Math.random() * 2500 - 1250);
			this.pridajDoMapy(new mapa(l));
			l = new Lod(lodicky[i].getTyp(), obrazky);
			obrazyLodicky[i][1] = l;
			l.setObrazom(lodicky[i]);
			lodicky[i].setJejObraz1(l);
			this.addk(l);
			l.center();
			l = new Lod(lodicky[i].getTyp(), obrazky);
			obrazyLodicky[i][0] = l;
			l.setObrazom(lodicky[i]);
			lodicky[i].setJejObraz0(l);
			this.addk(l);
			l.center();
			if (i > 1)
				lodicky[i].setSpeed(3.0);// 0/1 hraci
			if (i > 1)
				l = new Lod(2, obrazky);
			else
				l = new Lod(3, obrazky);
		}
	}

	/**
	 * Tick period used while the game runs.
	 */
	private int jedenTick = 1;

	/**
	 * Also runs while paused, so steering and firing keys act even then.
	 */
	protected void onKeyPressed(KeyEvent e) {
		if (e.getKeyChar() == 't')
			this.add(uvod);
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_ESCAPE)
			esc = true;
		// Either P or a pending odpauzni flips the pause state.
		if (code == KeyEvent.VK_P || odpauzni) {
			pauza = !pauza;
			// Unpausing removes the intro picture and logo from the screen.
			if (!pauza) {
				this.setTickPeriod(jedenTick);
				p1.setTickPeriod(this.getTickPeriod());
				p0.setTickPeriod(this.getTickPeriod());
				this.odpauzni = false;
				this.remove(kreslic);
				this.remove(logo);
			}
			// Pausing removes kreslic and ukazovac and adds them again, after the ships and shots
			// added since, and then shows the logo.
			if (pauza) {
				this.setTickPeriod(0);
				p1.setTickPeriod(this.getTickPeriod());
				p0.setTickPeriod(this.getTickPeriod());
				this.odpauzni = false;
				this.remove(kreslic);
				this.remove(ukazovac);
				this.add(kreslic);
				this.add(ukazovac);
				this.add(logo);
			}
		}
		if (code == KeyEvent.VK_M)
			this.music = !music;// mute
		if (code == KeyEvent.VK_N) {
			bot = !bot;
			this.setFriendlyfire();
		}
		// Only removes the shot images now on screen; kresli adds each live shot's image back on
		// the next tick if it is inside its half.
		if (code == KeyEvent.VK_B || code == KeyEvent.VK_SLASH) {
			for (int i = 0; i < max; i++)
				if (strely[i] != null) {
					this.remove(obrazystrely0[i]);
					this.remove(obrazystrely1[i]);
				}
		}
		if (code == KeyEvent.VK_O) {
			ovl = !ovl;
			hrac[0].setotocnula();
			hrac[1].setotocnula();
		}
		// Keypad 8, 5, 6, 4, 0 and 7 set codes 1 to 6 (forward, back, right, left, fire, turbo),
		// which Klavesnica reads.
		if (hracK[0] < 2) {
			if (code == KeyEvent.VK_NUMPAD8) {
				hracK[0]++;
				hrac[0].setCoStlacil(1);
			}
			if (code == KeyEvent.VK_NUMPAD5) {
				hracK[0]++;
				hrac[0].setCoStlacil(2);
			}
			if (code == KeyEvent.VK_NUMPAD6) {
				hracK[0]++;
				hrac[0].setCoStlacil(3);
			}
			if (code == KeyEvent.VK_NUMPAD4) {
				hracK[0]++;
				hrac[0].setCoStlacil(4);
			}
			if (code == KeyEvent.VK_NUMPAD0) {
				hracK[0]++;
				hrac[0].setCoStlacil(5);
			}
			if (code == KeyEvent.VK_NUMPAD7) {
				hracK[0]++;
				hrac[0].setCoStlacil(6);
			}
		}

		// W, S, D, A, Q and Z give player 1 the same six codes.
		if (hracK[1] < 24) {
			if (code == KeyEvent.VK_W) {
				hracK[1]++;
				hrac[1].setCoStlacil(1);
			}
			if (code == KeyEvent.VK_S) {
				hrac[1].setCoStlacil(2);
				if (code == KeyEvent.VK_D)
					hracK[1]++;
			}
			if (code == KeyEvent.VK_D) {
				hrac[1].setCoStlacil(3);
				hracK[1]++;
			}
			if (code == KeyEvent.VK_A) {
				hracK[1]++;
				hrac[1].setCoStlacil(4);
			}
			if (code == KeyEvent.VK_Q) {
				hracK[1]++;
				hrac[1].setCoStlacil(5);
			}
			if (code == KeyEvent.VK_Z) {
				hracK[1]++;
				hrac[1].setCoStlacil(6);
			}
		}
		// Each key event is applied at once, so one press gives at most one action.
		Klavesnica();
	}

	/**
	 * Applies each living player's pending code: 1 sets speed 1, 2 sets speed -1, 3 and 4 turn by
	 * the current ovl mode, 5 plays the shot sound and fires, and 6 sets turbo 10. A dead player's
	 * code is not applied, and the reset below drops it.
	 */
	public void Klavesnica() {
		for (int i = 0; i <= 1; i++) {
			if (hrac[i].getCoStlacil() != 0)
				if (hrac[i].isJeZivyHrac()) {
					if (hrac[i].getCoStlacil() == 1)
						hrac[i].setSpeed(1);
					if (hrac[i].getCoStlacil() == 6)
						hrac[i].setTurbo(10);
					if (hrac[i].getCoStlacil() == 2)
						hrac[i].setSpeed(-1);
					if (hrac[i].getCoStlacil() == 3)
						if (ovl) {
							hrac[i].setOtoc(5);
						} else
							hrac[i].setotochraca(25);
					if (hrac[i].getCoStlacil() == 4)
						if (ovl) {
							hrac[i].setOtoc(-5);
						} else
							hrac[i].setotochraca(-25);
					if (hrac[i].getCoStlacil() == 5) {
						zahrajZvuk(zvuk);
						pridajStrelu(hrac[i]);
					}
				}
		}
		for (int j = 0; j < 2; j++)
			hrac[j].setCoStlacil(0);// stlacena klavesa sa spracuje len raz

	}

	/**
	 * Null images are skipped, so callers need not check them.
	 */
	public void addk(PaneObject p) {
		if (p != null)
			this.add(p);
	}

	/**
	 * If hrac[1] is dead, hrac[0] is returned without checking whether it lives. When both live, a
	 * tie in distance goes to hrac[0].
	 */
	public Lod najbl(double x, double y)// najblizsi zivy hrac k bodu (x, y)
	{

		if (!hrac[1].isJeZivyHrac())
			return hrac[0];
		if (!hrac[0].isJeZivyHrac())
			return hrac[1];

		if (hrac[1].distanceTo(x, y) < hrac[0].distanceTo(x, y)) {
			if (hrac[1].isJeZivyHrac())
				return hrac[1];
		} else if (hrac[0].isJeZivyHrac())
			return hrac[0];

		return null;
	}

	/**
	 * A comet is a shot fired by a temporary type 2 ship with side 4, firing mode 4 and strength
	 * 1, aimed along u. pocetKomet rises first and is taken back when pridajStrelu found no free
	 * slot.
	 */
	public void pridajKometu(double x, double y, double u)// smerom u
	{
		this.pocetKomet++;
		Lod pom = new Lod(2, obrazky);
		pom.setPosition(x, y);
		pom.setDirection(pom.directionTowards(0, 0));
		pom.setCoStriela(4);
		pom.setSide(4);// komet
		pom.setDirection(u);
		pom.setSila(1);
		pridajStrelu(pom);
		if (!jeKam)
			this.pocetKomet--;
	}

	/**
	 * Result of the last free-slot search in pridajStrelu; pridajKometu reads jeKam.
	 */
	private int kam = 0;
	private boolean jeKam = false;

	/**
	 * Frees dead shots first, then uses the highest free index, because the search does not stop
	 * at the first hit. Example: with slots 3 and 7 free, kam is 7. Only firing mode 4 (comets)
	 * gets a map marker.
	 */
	private void pridajStrelu(Lod lodRef) {
		if (lodRef == null || !lodRef.isJe())
			return;
		for (int i = 0; i < max; i++)
			if (strely[i] != null && !strely[i].isJe())
				zrusStrelu(i);
		jeKam = false;
		for (int i = 0; i < max; i++)
			if (strely[i] == null) {
				jeKam = true;
				kam = i;
			}
		if (jeKam) {
			strely[kam] = new Strela(lodRef);
			if (lodRef.getCoStriela() == 4)
				pridajDoMapy(new mapa(strely[kam]));
			obrazystrely0[kam] = new Strela(lodRef);
			obrazystrely1[kam] = new Strela(lodRef);
			// Both images are turned by the shot's picture offset so that they face the way it
			// flies.
			obrazystrely0[kam].turn(strely[kam].getOtocObrazok());
			obrazystrely1[kam].turn(strely[kam].getOtocObrazok());
			this.add(obrazystrely0[kam]);
			this.add(obrazystrely1[kam]);
		}
	}

	/**
	 * A comet marked dead, for example by a hit in zrazka, is set live again here, so it keeps
	 * flying until getTime() falls below 0. Any other shot is removed at once, along with its
	 * images and map marker.
	 */
	private void zrusStrelu(int ktora)// kometa (typ 4) sa zrusi az po uplynuti casu
	{
		if (strely[ktora].getTyp() == 4)
			strely[ktora].setJe(true);
		if (strely[ktora].getTyp() != 4 || strely[ktora].getTime() < 0) {
			if (strely[ktora].getTyp() == 4)
				this.pocetKomet--;

			for (int i = 0; i < max; i++)
				if (mapa[i] != null && mapa[i].getRef() == strely[ktora]) {
					this.remove(mapa[i]);
					mapa[i] = null;
				}
			strely[ktora].setJe(false);
			this.remove(obrazystrely0[ktora]);
			this.remove(obrazystrely1[ktora]);
			strely[ktora] = null;
			obrazystrely0[ktora] = null;
			obrazystrely1[ktora] = null;
		}
	}

	/**
	 * Must run after kresli in each tick: it frees stale markers and ended explosions, stores the
	 * players' old positions with setXY2 before moving any ship, moves ships and shots, scrolls
	 * stars, and steers and fires bots.
	 */
	public void pohyb()// posuvanie objektov, ich otocenie, pridavanie a odoberanie, AI,mapa zhoda
	{
		for (int i = 0; i < max; i++)
			if (mapa[i] != null && mapa[i].getRef() == null) {
				this.remove(mapa[i]);
				mapa[i] = null;
			}
		for (int i = 0; i < max; i++)
			if (vybuchies[i] != null) {
				vybuchies[i].decTime();
				if (!vybuchies[i].isJe())
					vybuchies[i].setJe(false);
			}
		zmazVybuchy();

		for (int i = 0; i < 2; i++)
			hrac[i].setXY2(hrac[i].getX(), hrac[i].getY());
		// Each ship turns by getOtoc, then steps by speed plus turbo; turbo decays with a 50%
		// chance each tick.
		for (int i = 0; i < this.dlz; i++)
			if (lodicky[i] != null) {
				lodicky[i].turn(lodicky[i].getOtoc());
				lodicky[i].step(lodicky[i].getSpeed() + lodicky[i].getTurbo());
				if (Math.random() < 0.5)
					lodicky[i].decTurbo();
			}

		// Stars shift against their player's last move, which is getX minus getX2. Example: if
		// hrac[1] moved 3 units right, every left-half star moves 3 pixels left.
		for (int i = 0; i < this.hviezdicky1.length; i++) {
			this.hviezdicky1[i].setPosition(hviezdicky1[i].getX() - this.hrac[1].getX() + this.hrac[1].getX2(),
					hviezdicky1[i].getY() - this.hrac[1].getY() + this.hrac[1].getY2());
			this.hviezdicky0[i].setPosition(hviezdicky0[i].getX() - this.hrac[0].getX() + this.hrac[0].getX2(),
					hviezdicky0[i].getY() - this.hrac[0].getY() + this.hrac[0].getY2());
			// A star leaving its half re-enters from the opposite edge of that half, shifted up to
			// 100 pixels along the other axis so the pattern does not repeat exactly.
			if (hviezdicky1[i].getX() > this.getWidth() / 2) {
				hviezdicky1[i].setX(0);
				hviezdicky1[i].setY(hviezdicky1[i].getY() + Math.random() * 100);
			}
			if (hviezdicky1[i].getY() > this.getHeight()) {
				hviezdicky1[i].setY(0);
				hviezdicky1[i].setX(hviezdicky1[i].getX() + Math.random() * 100);
			}
			if (hviezdicky1[i].getX() < 0) {
				hviezdicky1[i].setX(this.getWidth() / 2);
				hviezdicky1[i].setY(hviezdicky1[i].getY() + Math.random() * 100);
			}
			if (hviezdicky1[i].getY() < 0) {
				hviezdicky1[i].setY(this.getHeight());
				hviezdicky1[i].setX(hviezdicky1[i].getX() + Math.random() * 100);
			}

			if (hviezdicky0[i].getX() > this.getWidth()) {
				hviezdicky0[i].setX(this.getWidth() / 2);
				hviezdicky0[i].setY(hviezdicky0[i].getY() + Math.random() * 100);
			}
			if (hviezdicky0[i].getY() > this.getHeight()) {
				hviezdicky0[i].setY(0);
				hviezdicky0[i].setX(hviezdicky0[i].getX() + Math.random() * 100);
			}
			if (hviezdicky0[i].getX() < this.getWidth() / 2) {
				hviezdicky0[i].setX(this.getWidth());
				hviezdicky0[i].setY(hviezdicky0[i].getY() + Math.random() * 100);
			}
			if (hviezdicky0[i].getY() < 0) {
				hviezdicky0[i].setY(this.getHeight());
				hviezdicky0[i].setX(hviezdicky0[i].getX() + Math.random() * 100);
			}
		}

		for (int i = 0; i < max; i++)
			if (strely[i] != null && strely[i].isJe()) {
				strely[i].step(strely[i].getSpeed());
				strely[i].decTime();
			}

		for (int i = 0; i < max; i++)
			if (strely[i] != null && !strely[i].isJe())
				zrusStrelu(i);

		double d = 0;
		// This local hrac shadows the field; this.hrac still means the player pair, and the local
		// keeps the last target found.
		Lod hrac = null;
		for (int i = 0; i < this.dlz; i++)// najbl
		{
			if (lodicky[i] != null && this.hrac[1] != null && this.hrac[0] != null) {
				// Only bots get a target; the players keep their own steering.
				if (lodicky[i] != this.hrac[1] && lodicky[i] != this.hrac[0]) {
					hrac = this.najbl(lodicky[i].getX(), lodicky[i].getY());
					lodicky[i].setOtocE(0);
				}
			}
			if (hrac != null) {
				d = lodicky[i].directionTowards(hrac.getX(), hrac.getY());
				// u is the angle still to turn. Values above 180 or below -180 turn the other way,
				// the short way round. Example: target at 350, heading 10 gives u = 340, so the
				// bot turns by the negative getBotturn.
				double u = d - lodicky[i].getDirection();
				if (u > 0 && u < 180)
					lodicky[i].setOtocE(lodicky[i].getBotturn());
				else if (u < 0 && u > -180)
					lodicky[i].setOtocE(-lodicky[i].getBotturn());
				else if (u > 180)
					lodicky[i].setOtocE(-lodicky[i].getBotturn());
				else if (u < -180)
					lodicky[i].setOtocE(lodicky[i].getBotturn());
				// A bot fires with probability getFireRate per tick, but only when its heading is
				// within 5 degrees of the target's direction.
				if (Math.random() < lodicky[i].getFireRate() && lodicky[i] != null && hrac != null && Math.abs(
						lodicky[i].getDirection() - lodicky[i].directionTowards(hrac.getX(), hrac.getY())) < 5)
					pridajStrelu(lodicky[i]);
			}
		}
	}

	/**
	 * Places map markers at world/16 plus the window centre and pins each player's own image at
	 * the centre of its half (x = width/4 or 3*width/4). It then moves every other image by that
	 * half's offset, adding it to the pane when it lies inside its half and the object is live,
	 * and removing it otherwise.
	 */
	public void kresli() {
		// Example on an 800 by 600 window: a ship at world (-320, 160) has its marker at (380,
		// 310).
		for (int i = 0; i < max; i++)
			if (mapa[i] != null)
				mapa[i].setPosition(mapa[i].getRef().getX() / koef + this.getWidth() / 2,
						mapa[i].getRef().getY() / koef + this.getHeight() / 2);
		obrazyLodicky[1][1].setPosition(this.getWidth() / 4, this.getHeight() / 2);
		obrazyLodicky[0][1].setPosition(this.getWidth() * 3 / 4, this.getHeight() / 2);
		obrazyLodicky[1][0].setPosition(this.getWidth() / 4, this.getHeight() / 2);
		obrazyLodicky[0][0].setPosition(this.getWidth() * 3 / 4, this.getHeight() / 2);
		// Example: with width 800 and player 1 at world x = 100, gx[1] = 200 - 100 = 100, so a
		// shot at world x = 250 is drawn at 350, left of 400, in the left half.
		gx[1] = hrac[1].getJejObraz1().getX() - hrac[1].getX();
		gx[0] = hrac[0].getJejObraz0().getX() - hrac[0].getX();
		gy[1] = hrac[1].getJejObraz1().getY() - hrac[1].getY();
		gy[0] = hrac[0].getJejObraz0().getY() - hrac[0].getY();
		for (int i = 0; i < max; i++)
			if (strely[i] != null) {
				if (gx[1] + strely[i].getX() > this.getWidth() / 2)
					this.remove(obrazystrely1[i]);
				if (gx[1] + strely[i].getX() < this.getWidth() / 2 && strely[i].isJe())
					this.addk(obrazystrely1[i]);
				obrazystrely1[i].setPosition(strely[i].getX() + gx[1], strely[i].getY() + gy[1]);
				if (gx[0] + strely[i].getX() < this.getWidth() / 2)
					this.remove(obrazystrely0[i]);
				if (gx[0] + strely[i].getX() > this.getWidth() / 2 && strely[i].isJe())
					this.addk(obrazystrely0[i]);
				obrazystrely0[i].setPosition(strely[i].getX() + gx[0], strely[i].getY() + gy[0]);
			}
		for (int i = 0; i < max; i++)
			if (vybuchies[i] != null) {
				if (gx[1] + vybuchies[i].getX() > this.getWidth() / 2)
					this.remove(obrazyvybuchies1[i]);
				if (gx[1] + vybuchies[i].getX() < this.getWidth() / 2 && vybuchies[i].isJe())
					this.addk(obrazyvybuchies1[i]);
				obrazyvybuchies1[i].setPosition(vybuchies[i].getX() + gx[1], vybuchies[i].getY() + gy[1]);
				if (gx[0] + vybuchies[i].getX() < this.getWidth() / 2)
					this.remove(obrazyvybuchies0[i]);
				if (gx[0] + vybuchies[i].getX() > this.getWidth() / 2 && vybuchies[i].isJe())
					this.addk(obrazyvybuchies0[i]);
				obrazyvybuchies0[i].setPosition(vybuchies[i].getX() + gx[0], vybuchies[i].getY() + gy[0]);
			}

		for (int i = 0; i < this.dlz; i++)
			if (lodicky[i] != null) {
				obrazyLodicky[i][1].setDirection(lodicky[i].getDirection());
				obrazyLodicky[i][0].setDirection(lodicky[i].getDirection());
				// Ship 1's left image stays pinned as player 1's centre, and ship 0's right image
				// stays pinned as player 0's centre.
				if (i != 1) {
					if (gx[1] + lodicky[i].getX() > this.getWidth() / 2)
						this.remove(obrazyLodicky[i][1]);
					if (gx[1] + lodicky[i].getX() < this.getWidth() / 2 && obrazyLodicky[i][1].getObrazom().isJe())
						this.addk(obrazyLodicky[i][1]);
					obrazyLodicky[i][1].setPosition(lodicky[i].getX() + gx[1], lodicky[i].getY() + gy[1]);
				}
				if (i != 0) {
					if (gx[0] + lodicky[i].getX() < this.getWidth() / 2)
						this.remove(obrazyLodicky[i][0]);
					if (gx[0] + lodicky[i].getX() > this.getWidth() / 2 && obrazyLodicky[i][0].getObrazom().isJe())
						this.addk(obrazyLodicky[i][0]);
					obrazyLodicky[i][0].setPosition(lodicky[i].getX() + gx[0], lodicky[i].getY() + gy[0]);
				}
			}

	}

	/**
	 * The counter rises before the test, so with the limit 2 only the first sound in a tick plays.
	 * celkovoZvuky falls by one every tick down to 0, which caps how many sounds overlap. Sounds
	 * play only when music is on.
	 */
	protected void zahrajZvuk(MP3 z) {
		if (this.music) {
			pocetZvukovZaTick++;
			celkovoZvuky++;
			if (pocetZvukovZaTick < maxPocetZvukovZaTick && celkovoZvuky < 5) {
				try {
					// A failed playback is printed and does not stop the tick.
					z.play();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Types 1, 4, 5 and 6 leave explosions 1 to 4 with their sounds. Players (index 0 and 1) are
	 * only marked dead and keep their slot. A bot loses its marker and images and its slot is
	 * closed. Example: with dlz 5, removing index 2 moves 3 to 2 and 4 to 3 and sets dlz to 4.
	 * Slot 4 keeps its old reference, but every loop stops at dlz.
	 */
	public void zrusLodicky(int ktora, Lod l) {
		if (l != null) {
			if (l.getTyp() == 1) {
				this.pridajVybuch(l.getX(), l.getY(), 1);
				zahrajZvuk(vybuch1);
			}
			if (l.getTyp() == 4) {
				this.pridajVybuch(l.getX(), l.getY(), 2);
				zahrajZvuk(vybuch2);
			}
			if (l.getTyp() == 5) {
				this.pridajVybuch(l.getX(), l.getY(), 3);
				zahrajZvuk(vybuch3);
			}
			if (l.getTyp() == 6) {
				this.pridajVybuch(l.getX(), l.getY(), 4);
				zahrajZvuk(vybuch3);
				// Both calls fall in the same tick, so the per-tick limit in zahrajZvuk lets only
				// vybuch3 play.
				zahrajZvuk(vybuch2);
			}
			if (ktora > 1)
				lodicky[ktora].setJe(false);
			else
				lodicky[ktora].setJeZivyHrac(false);
			lodicky[ktora].setSpeed(0);
			if (ktora > 1) {
				for (int i = 0; i < max; i++)
					if (mapa[i] != null && mapa[i].getRef() == lodicky[ktora]) {
						this.remove(mapa[i]);
						mapa[i] = null;
					}
				this.naOdstranenie.add(this.obrazyLodicky[ktora][0]);
				this.naOdstranenie.add(this.obrazyLodicky[ktora][1]);
				this.remove(this.obrazyLodicky[ktora][0]);
				this.remove(this.obrazyLodicky[ktora][1]);
				lodicky[ktora] = null;
				for (int i = ktora; i < this.dlz - 1; i++)// zvysne lodicky sa posunu o jedno dopredu
				{
					this.lodicky[i] = lodicky[i + 1];
					obrazyLodicky[i][0] = obrazyLodicky[i + 1][0];
					obrazyLodicky[i][1] = obrazyLodicky[i + 1][1];
				}
				this.dlz--;
			}
		}
	}

	/**
	 * A shot hits a live ship (not a dead player) when it is closer than the sum of both sizes and
	 * its owner's side differs from the target's. The ship is destroyed only when life drops below
	 * 0, so a life of exactly 0 survives. The shooter then gains the victim's exp.
	 */
	public void zrazka() {
		for (int i = 0; i < this.dlz; i++)
			for (int w = 0; w < max; w++)
				if (lodicky[i] != null && strely[w] != null)
					if (lodicky[i].isJe() && lodicky[i].isJeZivyHrac() && strely[w].isJe())
						if (lodicky[i].getSide() != strely[w].getKtoRef().getSide()
								&& lodicky[i].distanceTo(strely[w].getX(),
										strely[w].getY()) < (lodicky[i].getVelkost()
												+ strely[w].getVelkost())) {

							// Setting the shot dead makes zrusStrelu remove it; a comet is set
							// live again there and passes on after the hit.
							strely[w].setJe(false);
							lodicky[i].setLife(lodicky[i].getLife() - strely[w].getSila());

							if (lodicky[i].getLife() < 0) {
								// Exp passes only when the shot has an owner.
								if (strely[w].getKtoRef() != null)
									strely[w].getKtoRef().setExp(strely[w].getKtoRef().getExp() + lodicky[i].getExp(),
											obrazky);

								this.zrusLodicky(i, lodicky[i]);
							}
							zrusStrelu(w);
						}

	}

	@Override
	protected void onMouseClicked(int x, int y, MouseEvent detail) {
		if (this.nacitaloHru) {
			// Three hotspots are checked: start (80 pixels above centre, radius 20), credits (30
			// below, radius 15) and controls (70 below, radius 15). onMouseMoved uses the same
			// points.
			if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 - 80) < 20) {
				// Start clears the drawing and hides the intro; the next mouse move or key press
				// then toggles the pause.
				this.odpauzni = true;
				// clear() wipes earlier menu text so the pages do not overlap.
				this.clear();
				this.remove(kreslic);
				this.remove(logo);
			} else if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 + 30) < 15) {
				this.clear();
				akeJeOvladanie.setPenDown(false);
				this.add(akeJeOvladanie);
				akeJeOvladanie.center();
				// The text starts 200 steps back and 300 steps to the side of the centre; the
				// turtle is re-centred and removed afterwards.
				akeJeOvladanie.step(-200);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.step(-300);
				akeJeOvladanie.setFillColor(Color.white);
				akeJeOvladanie.setPenColor(Color.white);
				akeJeOvladanie.print("         OrbiterSoft (c), betaTesting Kometa");
				akeJeOvladanie.center();
				akeJeOvladanie.setDirection(0);
				this.remove(akeJeOvladanie);
			} else if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 + 70) < 15) {
				this.clear();
				akeJeOvladanie.setPenDown(false);
				this.add(akeJeOvladanie);
				akeJeOvladanie.center();
				akeJeOvladanie.step(-200);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.step(-300);
				akeJeOvladanie.setFillColor(Color.white);
				akeJeOvladanie.setPenColor(Color.white);
				akeJeOvladanie.print("         o zmena ovladania\t");
				akeJeOvladanie.turn(-90);
				akeJeOvladanie.step(-20);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.print("     ");
				akeJeOvladanie.turn(-90);
				akeJeOvladanie.step(-20);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.print("         o zmena ovladania");
				akeJeOvladanie.turn(-90);
				akeJeOvladanie.step(-20);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.print("         p pauza ");
				akeJeOvladanie.turn(-90);
				akeJeOvladanie.step(-20);
				akeJeOvladanie.turn(90);
				akeJeOvladanie.print("         hrac vpravo 8546 0-strela 7-turbo hrac vlavo wsad q-strelaz-turbo");
				akeJeOvladanie.center();
				akeJeOvladanie.setDirection(0);
				this.remove(akeJeOvladanie);
			}
		}
	}

	/**
	 * Follows the mouse and turns red over a menu hotspot.
	 */
	Turtle ukazovac = new Turtle();

	protected void onMouseMoved(int x, int y, MouseEvent detail) {
		if (this.nacitaloHru) {
			ukazovac.setPosition(x, y);
			if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 - 80) < 20)
				ukazovac.setPenColor(Color.red);
			else if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 + 30) < 15)
				ukazovac.setPenColor(Color.red);
			else if (ukazovac.distanceTo(this.getWidth() / 2, this.getHeight() / 2 + 70) < 15)
				ukazovac.setPenColor(Color.red);
			else
				ukazovac.setPenColor(Color.orange);

			// Handles a pending odpauzni the same way as onKeyPressed, but without changing what
			// is shown.
			if (this.odpauzni) {
				pauza = !pauza;
				if (!pauza) {
					this.setTickPeriod(jedenTick);
					p1.setTickPeriod(this.getTickPeriod());
					p0.setTickPeriod(this.getTickPeriod());
					this.odpauzni = false;
				}
				if (pauza) {
					this.setTickPeriod(0);
					p1.setTickPeriod(this.getTickPeriod());
					p0.setTickPeriod(this.getTickPeriod());
					this.odpauzni = false;
				}
			}
		}
	}

	/**
	 * Reads the first number in score.txt. If the file is missing or unreadable, the error is
	 * printed and 0 is used. The stored value becomes the larger of it and the player's exp and is
	 * written twice, and only the first copy is read back. Example: a file holding 120.0 and exp
	 * 90 returns 120.
	 */
	protected int ulozSkore(int lepsi)// ulozi najlepsie skore do score.txt a vrati ho
	{
		String subor = "score.txt";
		File f = new File(subor);
		double ulozene = 0;// najlepsi - co v txt je
		Scanner sc = null;
		try {
			sc = new Scanner(f);
			if (sc.hasNext())
				ulozene = Double.parseDouble(sc.next());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sc != null)
				sc.close();
		}
		if (hrac[lepsi].getExp() > ulozene)
			ulozene = hrac[lepsi].getExp();
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(f);// vytvori novyDokument
			pw.print(ulozene + " " + ulozene);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (pw != null)
				pw.close();
		}
		return (int) ulozene;
	}

	/**
	 * Makes the final score screen appear only once, even if ticks start again after Escape.
	 */
	private boolean prvy = true;

	/**
	 * The tick count is printed every tick.
	 */
	protected void onTick() {

		System.out.println(this.ktoryTick);
		if (this.esc) {
			// Stops further ticks. The player with more exp is chosen, and a tie goes to player 0;
			// for example, exp 30 against 45 picks player 1.
			this.setTickPeriod(0);
			if (prvy) {
				int lepsi;
				if (hrac[1].getExp() > hrac[0].getExp())
					lepsi = 1;
				else
					lepsi = 0;

				int best = ulozSkore(lepsi);
				String hlaska = null;
				// best already includes this player's exp if it was higher, so >= means the player
				// matched or set the record.
				if (hrac[lepsi].getExp() >= best)
					hlaska = hrac[lepsi].getName() + " you are the best player Expoints gained :"
							+ hrac[lepsi].getExp();
				else
					hlaska = "best player exp:" + best;
				System.out.println(best);
				System.out.println(hlaska);
				info p2 = new info(hlaska);
				this.add(p2);
				p2.setPosition(this.getWidth() / 3, this.getHeight() / 2);
				p2.setTickPeriod(5);
				prvy = false;
			}
		}
		if (!this.esc) {
			ktoryTick++;
			this.pocetZvukovZaTick = 0;
			if (celkovoZvuky > 0)
				celkovoZvuky--;

			// Ticks 1, 4, 7 and so on start a new key window, so player 0 gets at most 2 counted
			// keys per 3 ticks.
			if (ktoryTick % 3 == 1)// kazdy treti tick sa vynuluje pocet spracovanych klaves hracov
				hracK[0] = 0;
			if (ktoryTick % 3 == 1)
				hracK[1] = 0;

			// Each step has its own try block, so an exception in one does not skip the others.
			try {
				this.kresli();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this.pohyb();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this.zrazka();
			} catch (Exception e) {
				e.printStackTrace();
			}

			for (PaneObject o : naOdstranenie)
				this.remove(o);

			if (ktoryTick % 5000 == 0)
				naOdstranenie.clear();
			if (!hrac[0].isJeZivyHrac() && !hrac[1].isJeZivyHrac())
				esc = true;
			// A dead player keeps smoking: each tick there is a 10% chance of a new explosion at
			// their position.
			for (int i = 0; i < 2; i++)
				if (Math.random() < .1 && !hrac[i].isJeZivyHrac())
					this.pridajVybuch(hrac[i].getX(), hrac[i].getY(), 1);
			// Every 50 ticks a comet wave starts from a random point in the range 0 to 3000 on
			// both axes, flying toward the world origin. Up to 15 comets are spread up to 1000
			// units from that point, while fewer than 20 comets are alive.
			if (ktoryTick % 50 == 0)
			{
				double x = Math.random() * 3000;
				double y = Math.random() * 3000;
				jozko.setPosition(x, y);
				double u = jozko.directionTowards(0, 0);
				for (int i = 0; i < 15; i++) {
					if (this.pocetKomet < 20) {
						pridajKometu(x + Math.random() * 1000, y + Math.random() * 1000, u);
					}
				}
			}
			// Living players regain 1 life every 500 ticks; the dead stay at Game Over.
			if (ktoryTick % 500 == 0) {
				for (int i = 0; i <= 1; i++)
					if (hrac[i].isJeZivyHrac())
						hrac[i].setLife(hrac[i].getLife() + 1);// heal
			}
			// Bot types appear in tick windows with per-tick chances. Example: type 1 spawns
			// between ticks 10 and 3000 with a 1% chance per tick, about one every 100 ticks.
			// Types 10 to 13 have a 0.01% chance, about one in 10000 ticks.
			if (this.bot) {
				if (ktoryTick > 10 && ktoryTick < 3000)
					if (Math.random() > 0.99)
						this.pridajLod(new Lod(1, obrazky));
				if (ktoryTick > 100 && ktoryTick < 5000)
					if (Math.random() > 0.99)
						this.pridajLod(new Lod(4, obrazky));
				if (ktoryTick > 3000)
					if (Math.random() > 0.995)
						this.pridajLod(new Lod(5, obrazky));
				if (ktoryTick > 4000)
					if (Math.random() > 0.999)
						this.pridajLod(new Lod(6, obrazky));
				if (ktoryTick > 5000)
					if (Math.random() > 0.999)
						this.pridajLod(new Lod(7, obrazky));
				if (ktoryTick > 6000)
					if (Math.random() > 0.999)
						this.pridajLod(new Lod(8, obrazky));
				if (ktoryTick > 7000)
					if (Math.random() > 0.999)
						this.pridajLod(new Lod(9, obrazky));
				if (ktoryTick > 8000)
					if (Math.random() > 0.9999)
						this.pridajLod(new Lod(10, obrazky));
				if (ktoryTick > 9000)
					if (Math.random() > 0.9999)
						this.pridajLod(new Lod(11, obrazky));
				if (ktoryTick > 10000)
					if (Math.random() > 0.9999)
						this.pridajLod(new Lod(12, obrazky));
				if (ktoryTick > 11000)
					if (Math.random() > 0.9999)
						this.pridajLod(new Lod(13, obrazky));
			}
		}
	}
}
