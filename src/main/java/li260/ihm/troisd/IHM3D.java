/*
 * OpenGL canvas that redraws a 3D scene nonstop. Each paintGL resets projection and lighting,
 * places the camera, draws axis markers, then calls every registered Observeur3D. The camera
 * either follows the last VoitureObserveur3D passed to add, looking ahead along its heading, or
 * sits at a free point that keys move.
 */
package li260.ihm.troisd;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.util.glu.GLU.gluLookAt;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import li260.ihm.events.UpdateEventListener;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.AWTGLCanvas;
import org.lwjgl.util.glu.Cylinder;
import org.lwjgl.util.glu.Sphere;

public class IHM3D extends AWTGLCanvas implements KeyListener, UpdateEventListener {
	
	private ArrayList<Observeur3D> toDraw;
	private float x=0,y=0,z=0;
	private float facteur = 10;
	private double zoom = 5;
	private boolean voitureMode=true;
	
	private VoitureObserveur3D vobs;
	
	private Sphere sphere;
	private Cylinder cyl;

	private FloatBuffer matSpecular;
	private FloatBuffer lightPosition;
	private FloatBuffer whiteLight;
	private FloatBuffer lModelAmbient;

	public IHM3D() throws LWJGLException {
		this.sphere = new Sphere();
		this.cyl= new Cylinder();
		this.toDraw = new ArrayList<Observeur3D>();
		this.addKeyListener(this);
		// voitureMode is always true at this point, so zoom starts at 0.3; setVoitureMode later
		// leaves zoom unchanged.
		if(this.voitureMode){
			this.zoom=0.3;
		}
	}
	
	protected void initGL(){
		glEnable(GL_TEXTURE_2D);//Texture
		glEnable(GL_DEPTH_TEST);//Profondeur
	}
	
	private void glsettings() {
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);		
		glViewport(0,0,this.getWidth(),this.getHeight());
		
		glClearColor(0,0,0,1);
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();

		// Off-centre box 2×width×zoom wide: with width 800 and zoom 0.3, x runs from −276 to 204.
		glOrtho(-this.getWidth()*this.zoom*1.15, this.getWidth()*this.zoom*0.85, -this.getHeight()*this.zoom*0.5, this.getHeight()*this.zoom*1.5, -2000, 2000);
		glMatrixMode(GL_MODELVIEW);
		
		this.initLightArrays();
		
		glShadeModel(GL_SMOOTH);
		glMaterial(GL_FRONT, GL_SPECULAR,    this.matSpecular);
		glMaterialf(GL_FRONT, GL_SHININESS,  50.0f);

		glLight(GL_LIGHT0, GL_POSITION, this.lightPosition);
		glLight(GL_LIGHT0, GL_SPECULAR, this.whiteLight );
		glLight(GL_LIGHT0, GL_DIFFUSE,  this.whiteLight );

		glLightModel(GL_LIGHT_MODEL_AMBIENT, this.lModelAmbient);

		// Disabled by default... 
		glEnable(GL_LIGHTING);
		glEnable(GL_LIGHT0);
		glEnable(GL_COLOR_MATERIAL);
		// With colour material on, glColor sets ambient and diffuse, so observers colour their
		// shapes with plain glColor calls.
		glColorMaterial(GL_FRONT, GL_AMBIENT_AND_DIFFUSE);
		glLoadIdentity();
	}
	
	public void setVoitureMode(boolean b){
		this.voitureMode=b;
	}

	private void initLightArrays() {
		this.matSpecular = BufferUtils.createFloatBuffer(4);
		this.matSpecular.put(1.0f).put(1.0f).put(1.0f).put(1.0f).flip();

		this.lightPosition = BufferUtils.createFloatBuffer(4);
		// A w of 0 makes LIGHT0 a directional light; each flip resets the position to 0 so GL
		// reads all four values.
		this.lightPosition.put(-300.0f).put(-300.0f).put(300.0f).put(0.0f).flip();

		this.whiteLight = BufferUtils.createFloatBuffer(4);
		this.whiteLight.put(1.0f).put(1.0f).put(1.0f).put(1.0f).flip();

		this.lModelAmbient = BufferUtils.createFloatBuffer(4);
		this.lModelAmbient.put(0.8f).put(0.8f).put(0.8f).put(1.0f).flip();
	}
	
	@Override
	public void paintGL() {
		try {
			this.glsettings();
			if(this.voitureMode){
				// Needs a VoitureObserveur3D added before the first frame; the eye looks 100 units
				// ahead along its heading and 50 units lower.
				gluLookAt(vobs.getX(),vobs.getY(),vobs.getZ(),vobs.getX()+vobs.getDX()*100,vobs.getY()+vobs.getDY()*100,vobs.getZ()-50, 0, 0, 1);
			}else{
				gluLookAt(x, y, z, 500, 500, -500, 0, 0, 1);
			}
			//Repere
			glPushMatrix();
			// GLU cylinders run along local z, so red marks z. The x rotation turns green onto y,
			// and the y rotation turns blue onto x; each rotation is undone before the next.
			sphere.draw(30.0f, 10, 10);
			glColor3f(1,0,0);
			cyl.draw(10, 10, 100, 10, 10);
			glRotatef(90, -1, 0, 0);
			glColor3f(0,1,0);
			cyl.draw(10, 10, 100, 10, 10);
			glRotatef(-90, -1, 0, 0);
			glRotatef(90, 0, 1, 0);
			glColor3f(0,0,1);
			cyl.draw(10, 10, 100, 10, 10);
			glRotatef(-90, 0, 1, 0);
			glTranslatef(x, y, z);
			sphere.draw(50, 10, 10);
			glTranslatef(-x, -y, -z);
			
			glColor3f(1, 1, 1);
			
			glPopMatrix();
			for(Observeur3D d : toDraw){
				// Each observer gets its own push and pop, so transforms it leaves behind never
				// reach the next observer.
				glPushMatrix();
				d.drawGL();
				glPopMatrix();
			}
			
			this.swapBuffers();
			// Asking for another repaint right after the swap keeps frames coming with no outside
			// timer.
			this.repaint();
		} catch (LWJGLException e) {
			throw new RuntimeException(e);
		}
		
	}
	
	public void add(Observeur3D d){
		this.toDraw.add(d);
		if(d instanceof VoitureObserveur3D){
			this.vobs = (VoitureObserveur3D)d;
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		System.out.println("x, y, z:"+x+" "+y+" "+z);
		// Lowercase raises and uppercase lowers a coordinate by facteur (10); w and W scale zoom
		// by 1.1 and 0.9. The printed values are those before the change.
		if(e.getKeyChar() == 'z'){
			z+=this.facteur;
		}if(e.getKeyChar() == 'Z'){
			z-=this.facteur;
		}if(e.getKeyChar() == 'x'){
			x+=this.facteur;
		}if(e.getKeyChar() == 'X'){
			x-=this.facteur;
		}if(e.getKeyChar() == 'y'){
			y+=this.facteur;
		}if(e.getKeyChar() == 'Y'){
			y-=this.facteur;
		}if(e.getKeyChar() == 'w'){
			this.zoom*=1.1;
		}if(e.getKeyChar() == 'W'){
			this.zoom*=0.9;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}
	
	@Override
	public void manageUpdate() {
		
	}

}
