package com.renvinor.three.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.NavController;

import com.renvinor.proday.R;

import app.res.ResourceIds;
import app.goal.Goal;
import app.task.Task;
import app.task.TaskIcon;
import com.renvinor.three.utils.UtilsKt;
import app.main.goals.CircleAngleAnimation;
import app.main.goals.TaskCircleSection;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Round chart with one wedge per goal, up to goalCount, plus a progress arc on the rim and an add
 * button in the middle. The geometry is valid only after onSizeChanged.
 */
public final class GoalsCircle extends View {

  public final Paint progressPaint;
  public final Paint fillPaint;
  public final Paint strokePaint;
  public final Paint iconPaint;
  public final Paint highlightPaint;
  public final Paint bitmapPaint;
  public final Paint shadowPaint;
  public final List<TaskCircleSection> goalItems;
  public final DownTouchListener gestureListener;
  public final GestureDetector gestureDetector;
  public float radius;
  public float innerRadius;
  public PointF center;
  public float angle;
  public int goalCount;
  public float anglePerGoal;
  public Bitmap addIcon;
  private Bitmap addIconSource;
  public RectF arcBounds;
  public RectF addButtonBounds;
  public int fillColor;
  public int tintColor;

  //Costruttore del cerchio (delle task) che sarà stampato a schermo
  public GoalsCircle(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    //Paint -> Configura colore, stile e scala delle <forme geometriche> da stampare su schermo
    progressPaint = new Paint();
    fillPaint = new Paint();
    strokePaint = new Paint();
    iconPaint = new Paint();
    highlightPaint = new Paint();
    bitmapPaint = new Paint();
    shadowPaint = new Paint();

    //Definizione del rettangolo usato per disegnare l'arco che contiene la task
    arcBounds = new RectF(0F, 0F, 0F, 0F);

    //campi radius, center calcolati poi in onSizeChanged
    addButtonBounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);

    tintColor = -1;

    // Width and height are still 0 during construction, so this is (0, 0) until onSizeChanged
    // replaces it.
    center = new PointF((float) getWidth() / 2.0F, (float) getHeight() / 2.0F);
    goalItems = new ArrayList();
    gestureListener = new DownTouchListener();
    gestureDetector = new GestureDetector(context, this.gestureListener);

    //obtainStyledAttributes -> ritorna valori caratteristici per l'aspetto dell'elemento mediante Array
    TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, ResourceIds.goalsCircleAttrs, 0, 0);

    Drawable drawable;
    int height;
    int outlineColor;
    int width;
    float originalStrokeWidth;
    Canvas canvas;
    int progressColor;
    int strokeColor;
    try {
      // These indexes are positions in ResourceIds.goalsCircleAttrs. Reordering that array changes
      // which value each read gets.
      goalCount = array.getInt(7, 3);
      //Colore letto ma non utilizzato
      array.getColor(5, -16711681);
      strokeColor = array.getColor(4, -256);
      progressColor = array.getColor(2, -65536);
      outlineColor = array.getColor(0, -16711681);
      // This is also the width of the progress arc, which onSizeChanged subtracts from the
      // diameter.
      originalStrokeWidth = array.getDimension(6, 30.0F);
      drawable = context.getDrawable(R.drawable.add);
      Intrinsics.checkNotNull(drawable);
      Intrinsics.checkNotNullExpressionValue(drawable, "ContextCompat.getDrawabl…ontext, R.drawable.add)!!");

      //Conversione dell'immagine del tasto + in bitmap
      Intrinsics.checkNotNullParameter(drawable, "drawable");
      //width && height -> dimensione immagine da assegnare
      width = drawable.getIntrinsicWidth();
      // The add drawable needs an intrinsic size. A drawable without one reports -1, and
      // createBitmap then throws.
      height = drawable.getIntrinsicHeight();
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      canvas = new Canvas(bitmap);
      width = canvas.getWidth();
      height = canvas.getHeight();

      //Disegno del drawable sull'intera canvas
      drawable.setBounds(0, 0, width, height);
      drawable.draw(canvas);

      Intrinsics.checkNotNull(bitmap);
      addIcon = bitmap;
      addIconSource = bitmap;

      // The default is the field's initial 0, which is a fully transparent color.
      fillColor = array.getColor(1, fillColor);
      tintColor = array.getColor(3, tintColor);
    } finally {
      //Rilascio del TypedArray
      array.recycle();
    }

    //Progress paint -> Disegno dell'arco di progresso
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(originalStrokeWidth);
    progressPaint.setColor(progressColor);

    //strokePaint = bordo di ciascuna sezione
    strokePaint.setAntiAlias(true);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(10.0F);
    strokePaint.setColor(strokeColor);

    //Fill paint -> Disegno del colore dello sfondo del cerchio
    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    fillPaint.setColor(fillColor);

    //iconPaint = disegno delle icone dei goal
    iconPaint.setColor(-7829368);
    iconPaint.setAntiAlias(true);

    //highlightPaint = configurato ma non usato nel disegno
    highlightPaint.setAntiAlias(true);
    highlightPaint.setStyle(Paint.Style.STROKE);
    highlightPaint.setStrokeWidth(10.0F);
    highlightPaint.setColor(-65536);

    //shadowPaint = cerchio interno con ombra
    shadowPaint.setAntiAlias(true);
    shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    shadowPaint.setColor(outlineColor);
    shadowPaint.setShadowLayer(12.0F, 0.0F, 0.0F, -7829368);

    //bitmapPaint = tinta dell'icona del tasto +
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));

    //anglePerGoal = n° di gradi alla quale corrisponde ciascun goal
    //goalCount -> n° max di goal mostrati (attributo, default 3)
    anglePerGoal = 360.0F / (float) goalCount;
  }

  //Anima l'arco di progresso fino alla frazione indicata (0..1)
  private void setProgress(float progress) {
    // Clamping keeps the arc between zero and a full turn. For example, 2 of 3 goals gives 0.667,
    // which is 240 degrees after the int cast.
    if (progress > 1) {
      progress = 1.0F;
    } else if (progress < 0) {
      progress = 0.0F;
    }

    //Rotazione dell'arco

    CircleAngleAnimation animation = new CircleAngleAnimation(this, (int) (progress * 360));
    //Durata dell'animazione dell'angolo dell'arco (1000 ms)
    animation.setDuration(1000L);
    // This replaces any animation already running on this view.
    startAnimation(animation);
  }

  //Metodo necessario per il caricamento delle icone relative a ciascun goal
  public final void loadGoalIcons() {
    Context context;
    // The cache lives for one call only, so a bitmap is shared only between sections with the same
    // icon name in this pass.
    HashMap iconCache = new HashMap();

    //Goalitems -> lista di elementi di task
    for (TaskCircleSection taskCircleSection: goalItems) {

      //Prelevazione dell'attributo task
      Task task = taskCircleSection.goal.task;
      //Prelevazione del nome dell'icona assegnato a quel task e associazione con il corrispettivo TaskIcon
      if (task != null) {
        // Sections without a task or an icon name keep whatever icon they already had.
        String iconName = task.iconName;
        if (iconName != null) {
          TaskIcon taskIcon = TaskIcon.Companion.fromKey(iconName);
          //Assegnazione del contesto attuale dell'applicazione
          context = getContext();
          Intrinsics.checkNotNullExpressionValue(context, "context");
          Intrinsics.checkNotNullParameter(context, "context");
          //drawable e bitmap -> Disegno dell'icona
          Drawable drawable;
          drawable = context.getDrawable(taskIcon.iconRes);
          // If the resource gives no drawable, the section's icon is left unchanged.
          if (drawable != null) {
            //Si cerca di prelevare l'icona già scalata dalla mappa (nome icona, bitmap)
            if (iconCache.containsKey(iconName)) {
              //setup icon
              Object cachedIcon = iconCache.get(iconName);
              Intrinsics.checkNotNull(cachedIcon);
              taskCircleSection.icon = (Bitmap) cachedIcon;

            } else {
              //Si disegna l'icona sulla canvas a partire dal risultato ottenuto prima
              Intrinsics.checkNotNullParameter(drawable, "drawable");
              Bitmap iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(iconBitmap);
              drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
              drawable.draw(canvas);

              if (iconBitmap != null) {
                // Icons are a third of the radius; for example, radius 125 gives 41 px. The
                // minimum of 1 keeps createScaledBitmap valid while the radius is still 0 before
                // the first layout.
                int iconSize = Math.max((int) (radius / 3), 1);
                //(Image, Width, Height, Filter) //Disegno dell'icona finale
                Bitmap scaledIcon = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true);
                taskCircleSection.icon = scaledIcon;
                if (scaledIcon != null) {
                  Intrinsics.checkNotNull(scaledIcon);
                  iconCache.put(iconName, scaledIcon);

                }
              }
            }
          }
        }
      }
    }
  }

  //Calcola il percorso di ciascuna sezione del cerchio e il punto centrale della sua icona
  public final void updateArcs() {
    // Angles follow the Canvas convention, clockwise from the positive x axis, so 270 is the top
    // of the circle.
    float startAngle = 270.0F;
    //anglePerGoal + 270F
    float angleToNextGoal = anglePerGoal + 270.0F;
    //assegnazione dinamica di goalItems ~ sezioni nelle quali sarà suddiviso il cerchio
    for (TaskCircleSection taskCircleSection : goalItems) {
      //Percorso della sezione
      Path sectionPath = new Path();
      PointF centerPoint = this.center;
      float arcRadius = this.radius;

      //Calcolo coordinate dell'arco
      // x = (cos(angolo) * raggio + x_iniziale)
      Intrinsics.checkNotNullParameter(centerPoint, "center");
      // This point lies on the arc drawn from arcBounds only while arcBounds is the square of side
      // 2 * radius around center, as onSizeChanged sets it.
      float arcXstart =
              (float) (Math.cos(Math.toRadians((double) startAngle)) * (double)arcRadius + (double)centerPoint.x);
      // y = (sin(angolo) * raggio + y_iniziale)
      float arcYstart =
              (float) (Math.sin(Math.toRadians((double) startAngle)) * (double)arcRadius + (double)centerPoint.y);

      //Definizione del percorso: centro -> inizio arco -> arco -> centro
      PointF arcStartPoint = new PointF(arcXstart, arcYstart);
      // The wedge is closed: from the center out to the rim, along the arc, and back to the
      // center.
      sectionPath.moveTo(centerPoint.x, centerPoint.y);
      sectionPath.lineTo(arcStartPoint.x, arcStartPoint.y);
      sectionPath.addArc(this.arcBounds, startAngle, this.anglePerGoal);
      sectionPath.lineTo(centerPoint.x, centerPoint.y);
      //Assegnazione del percorso definito al TaskCircleSection
      Objects.requireNonNull(taskCircleSection);
      Intrinsics.checkNotNullParameter(sectionPath, "<set-?>");
      taskCircleSection.path = sectionPath;
      //Valori utili alla definizione del centro dell'icona (center + x e y)

      //startAngle + anglePerGoal / 2
      float medianAngle = this.anglePerGoal / (float) 2 + startAngle;


      Intrinsics.checkNotNullParameter(centerPoint, "center");
      float iconX =
              (float) ((double) centerPoint.x + (Math.cos(Math.toRadians((double) medianAngle)) * ((double) arcRadius / (double)2)));
      float iconY =
              (float) ((double) centerPoint.y + (Math.sin(Math.toRadians((double) medianAngle)) * ((double) arcRadius / (double)2)));


      PointF newCenter = new PointF(iconX, iconY);
      Intrinsics.checkNotNullParameter(newCenter, "<set-?>");
      taskCircleSection.center = newCenter;
      //Aggiornamento dell'angolo relativo all'arco
      //angolo di partenza = angleToNextGoal
      startAngle = angleToNextGoal;

      angleToNextGoal += this.anglePerGoal;
    }
  }

  //Metodo che imposta i goal da mostrare nel cerchio
  //Parametro in input -> goals
  public final void setGoals(Goal... items) {

    //lista degli elementi di tipo goal inseriti nella task
    Intrinsics.checkNotNullParameter(items, "items");
    //Si resettano tutti gli elementi grafici presenti precedentemente prima di inizializzare quelli nuovi (se presenti)
    goalItems.clear();
    //Lista dei goal
    Goal[] goals = Arrays.copyOf(items, items.length);
    int goalNumber = goals.length;
    for (int i = 0; i < goalNumber; i++) {
      //Inizializzazione di ciascun goal relativo alla task, fino al raggiungimento del valore max
      Goal goal = goals[i];
      // Goals beyond goalCount are ignored. An empty call leaves no wedges and a progress of 0.
      if (i >= goalCount) {
        break;
      }
      //Creazione di un'istanza di TaskCircleSection
      Context context = getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      goalItems.add(new TaskCircleSection(goal, null, context, null, null, null, 56));
    }
    //setProgress -> utilizzata per il settaggio della rotazione dell'arco
    //goalItems.size() -> numero di goal attuali nella lista associata a questa task
    //goalCount -> numero di goal associabili a questa task (default = 3)
    setProgress(((float) goalItems.size()) / ((float) goalCount));
    //Settaggio icone relative ai diversi goal
    loadGoalIcons();

    //updateArcs -> utilizzata per la parte grafica dei goal (forme)
    updateArcs();
  }

  //Disegno della view
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (canvas != null) {
      //canvas.drawCircle -> Disegno di un cerchio tramite input valori determinati (center.x, center.y)
      canvas.drawCircle(center.x, center.y, radius, fillPaint);
    }
    //Si disegna ogni sezione della lista
    for (TaskCircleSection taskCircleSection : goalItems) {
      if (canvas != null) {
        //path = percorso della sezione
        //paint = colore (di riferimento alla task)
        canvas.drawPath(taskCircleSection.path, taskCircleSection.paint);
      }
      if (canvas != null) {
        //strokePaint = bordo della sezione
        canvas.drawPath(taskCircleSection.path, strokePaint);
      }
      //Prelevazione del bitmap relativo all'icona associata alla task
      Bitmap icon = taskCircleSection.icon;
      if (icon != null && canvas != null) {
        //Draw bitmap -> disegno dell'icona (in base a icon)
        //x-coordinata icona = center.x rinormalizzato
        float leftIconCoord = taskCircleSection.center.x - icon.getWidth() / 2;
        //y-coordinata icona = center.y rinormalizzato
        float topIconCoord = taskCircleSection.center.y - icon.getHeight() / 2;
        canvas.drawBitmap(icon, leftIconCoord, topIconCoord, iconPaint);
      }
    }
    //270f = angolo di partenza, angle = n° di gradi totali dell'arco di progresso
    if (canvas != null) {
      // This is drawn after the wedges so they do not cover the rim arc. angle comes from
      // setAngle.
      canvas.drawArc(arcBounds, 270.0F, angle, false, progressPaint);
    }
    //Cerchio interno (tasto +)
    if (canvas != null) {
      // This is drawn after the wedges so it covers the point where they meet.
      canvas.drawCircle(center.x, center.y, innerRadius, shadowPaint);
    }

    //Draw spazio interno ~ addIcon
    //Rinormalizzazione dei valori centrali per stampare l'icona al centro corretto
    if (canvas != null) {
      // addIcon is set in the constructor and afterwards only replaced by rescaled copies.
      float iconLeftCoord = center.x - addIcon.getWidth() / 2;
      float iconTopCoord = center.y - addIcon.getHeight() / 2;
      canvas.drawBitmap(addIcon, iconLeftCoord, iconTopCoord, bitmapPaint);
    }

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    //Metodo di interazione con il touch-screen
    Intrinsics.checkNotNullParameter(event, "event");
    // Un tocco sul tasto centrale apre la scelta della task, un tocco sul cerchio apre il dettaglio dei goal
    boolean handled = gestureDetector.onTouchEvent(event);
    // The detector's result takes priority; taps are decided below, on ACTION_UP.
    if (handled) {
      return handled;
    } else {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // The add button lies inside arcBounds, so it must be tested first; otherwise its taps
        // would open the detail screen.
        if (addButtonBounds.contains(event.getX(), event.getY())) {
          NavController navController = Navigation.findNavController(this);
          UtilsKt.navigateTo(navController, R.id.action_mainFragment_to_taskChooserFragment);
          return true;
        }
        // arcBounds is the square around the circle, so taps in its corners, outside the circle,
        // also count.
        if (arcBounds.contains(event.getX(), event.getY())) {
          NavController navController = Navigation.findNavController(this);
          UtilsKt.navigateTo(navController, R.id.action_mainFragment_to_dailyGoalsDetailFragment);
          return true;
        }
      }
      return false;
    }
  }

  public final float getAngle() {
    return this.angle;
  }

  //Metodo istanziato quando si dichiara la misura di alcuni parametri relativi alla view circle
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //Constraint minore tra width e height
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    //Settaggio la dimensione globale comune per width e height
    int size = Math.min(width, height);
   //Settaggio della width a partire da sopra
    switch (widthMode) {
      case MeasureSpec.AT_MOST:
        width = Math.min(size, width);
        break;
      // EXACTLY keeps the given size, so the view may not be square. onSizeChanged then fits the
      // circle to the shorter side.
      case MeasureSpec.EXACTLY:
        break;
      // UNSPECIFIED also falls back to the shorter side, which may be 0 when the parent gives no
      // size.
      default:
        width = size;
        break;
    }
   //Settaggio height a partire da sopra
    switch (heightMode) {
      case MeasureSpec.AT_MOST:
        height = Math.min(size, height);
        break;
      case MeasureSpec.EXACTLY:
        break;
      default:
        height = size;
        break;
    }
    //Setting misure relative a questa view
    setMeasuredDimension(width, height);
  }

  //Setting misure del cerchio rappresentante la task
  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

    super.onSizeChanged(width, height, oldWidth, oldHeight);

    //Lato minore della view meno lo spessore dell'arco e un margine

    float sideMeasure = (float) ((width >= height ? height : width) - (progressPaint.getStrokeWidth() + (float) 20));

    //Normalizzazione della grandezza del raggio rispetto alla grandezza della view
    float normalizedRadius = (sideMeasure / (float) 2);
    radius = normalizedRadius;
    innerRadius = normalizedRadius / (float) 5;

    //Definizione del rettangolo all'interno del quale sarà centrato il disegno del circle goal
    RectF bounds = this.arcBounds;
    // In that example arcBounds is 75, 25, 325, 275 and the center is 200, 150.
    bounds.left = ((float) width / 2.0F - normalizedRadius);
    bounds.top = ((float) height / 2.0F - normalizedRadius);
    bounds.right = bounds.left + sideMeasure;
    bounds.bottom = bounds.top + sideMeasure;

    //Riassegnazione del punto centrale all'interno di questo rettangolo
    center = new PointF((bounds.left + bounds.right) / 2.0F, (bounds.top + bounds.bottom) / 2.0F);

    addButtonBounds.left = (center.x - innerRadius);
    addButtonBounds.top = (center.y - innerRadius);
    addButtonBounds.right = (center.x + innerRadius);
    addButtonBounds.bottom = (center.y + innerRadius);

    //Aggiornamento la posizione del disegno degli archi e delle icone
    updateArcs();
    loadGoalIcons();

    //Settaggio di addIcon ~ tasto + dal quale è possibile aggiungere una nuova task alla home
    // Scaled from the original, at least 1 px wide, so no resize throws or blurs it.
    int addIconSize = Math.max((int) innerRadius, 1);
    addIcon = Bitmap.createScaledBitmap(addIconSource, addIconSize, addIconSize, true);
    Intrinsics.checkNotNullExpressionValue
            (addIcon, "Bitmap.createScaledBitma\u2026           true\n        )");
  }

  /**
   * This sets the progress arc's sweep in degrees; it does not trigger a redraw by itself.
   */
  public final void setAngle(float angle) {
    this.angle = angle;
  }
}
