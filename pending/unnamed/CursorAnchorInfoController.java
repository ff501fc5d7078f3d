package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoController {
   public tl0 host;
   public d8 state;
   public Object token;
   public boolean dirty;
   public boolean monitorEnabled;
   public ea2 textLayoutResult;
   public b91 offsetMapping;
   public Matrix matrix;
   public float[] transformMatrix;
   public boolean showInsertionMarker;
   public boolean showCharacterBounds;
   public boolean showEditorBounds;
   public gn1 visibleBounds;
   public CursorAnchorInfo.Builder anchorInfoBuilder;
   public gn1 editorBounds;
   public boolean showVisibleLines;
   public p92 selectionState;

   public final void sendCursorAnchorInfo() {
      Matrix matrixL = matrix;
      float[] transformMatrixL = transformMatrix;

      tl0 localHost = this.host;

      // 1. Verificaciones de estado
      if (!localHost.r().isActive((View) localHost.f)) {
         return;
      }
      // All five inputs must be present; otherwise nothing is sent.
      if (selectionState == null || offsetMapping == null || textLayoutResult == null || visibleBounds == null || editorBounds == null) {
         return;
      }

      // 2. Cálculo de la matriz de transformación
      float[] editMatrix = transformMatrixL;
      // The matrix is rebuilt from scratch each call, and the coordinate transform is applied only
      // while the provider reports B().
      v21.d(editMatrix);

      ar0 coordProvider = (ar0) state.l.v.getValue();
      if (coordProvider != null) {
         ar0 valid = coordProvider.B() ? coordProvider : null;
         if (valid != null) {
            valid.E(editMatrix);
         }
      }

      gn1 scroll = editorBounds;
      editMatrix = transformMatrixL;
      // Translating by the negated editorBounds origin, after the transform, makes positions
      // relative to the editor's top-left corner.
      v21.f(editMatrix, -scroll.a, -scroll.b);

      // 3. Copiar la matriz a Matrix
      Matrix tempMatrix = matrixL;
      l6.w(tempMatrix, editMatrix);

      // 4. Construcción del CursorAnchorInfo
      android.view.inputmethod.CursorAnchorInfo.Builder builder = anchorInfoBuilder;
      p92 selection = selectionState;

      selection.getClass();
      long selVal = selection.b;
      b91 map = offsetMapping;
      map.getClass();
      ea2 layout = textLayoutResult;
      layout.getClass();
      w41 multiLayout = layout.b;
      gn1 bounds = visibleBounds;
      bounds.getClass();
      float bottom = bounds.d;
      float top = bounds.b;
      gn1 editorBoundsLocal = editorBounds;
      editorBoundsLocal.getClass();
      boolean ins = showInsertionMarker;
      boolean charBounds = showCharacterBounds;
      boolean edtBounds = showEditorBounds;
      boolean visLines = showVisibleLines;

      builder.reset();
      builder.setMatrix(tempMatrix);

      // Lógica de selección y marcador
      int selStart = la2.g(selVal);
      int selEnd = la2.f(selVal);
      builder.setSelectionRange(selStart, selEnd);

      // A negative selection start means no caret is reported.
      if (ins && selStart >= 0) {
         int line = map.i(selStart);
         gn1 caret = layout.c(line);
         // Caret x is passed with 0 and the upper 32 bits of the packed long layout.c.
         float x = y20.n(caret.a, 0.0F, (int) (layout.c >> 32));
         boolean inTop = y20.q(bounds, x, caret.b);
         boolean inBot = y20.q(bounds, x, caret.d);
         boolean isRtl = layout.a(line) == wo1.Rtl;

         // CursorAnchorInfo flags: 1 when the top or bottom of the caret is inside, 2 unless both
         // are, and 4 for right-to-left.
         int flags = (inTop || inBot ? 1 : 0) | (inTop && inBot ? 0 : 2);
         if (isRtl) {
            flags |= 4;
         }
         builder.setInsertionMarkerLocation(x, caret.b, caret.d, caret.d, flags);
      }

      // Bounds de caracteres
      if (charBounds) {
         la2 composition = selection.c;
         int compStart;
         int compEnd;
         if (composition != null) {
            long comp = composition.a;
            compStart = la2.g(comp);
            compEnd = la2.f(comp);
         } else {
            // Minus one marks no composition, which the check below rejects.
            compStart = -1;
            compEnd = -1;
         }

         // Only a non-empty composing range is reported.
         if (compStart >= 0 && compStart < compEnd) {
            builder.setComposingText(compStart, selection.a.f.subSequence(compStart, compEnd));
            int startLine = map.i(compStart);
            int endLine = map.i(compEnd);

            // Four floats per index in the range: left, top, right, bottom.
            float[] bounds412 = new float[(endLine - startLine) * 4];
            multiLayout.a(q10.d(startLine, endLine), bounds412);

            for (int i = compStart; i < compEnd; i++) {
               int charLine = map.i(i);
               // Index 3 relative to start index 1 reads from slot (3 - 1) * 4 = 8.
               int offset = (charLine - startLine) * 4;

               float xMin = bounds412[offset];
               float yTop = bounds412[offset + 1];
               float xMax = bounds412[offset + 2];
               float yBot = bounds412[offset + 3];

               // Visibility checks via bounds comparison
               boolean visibleX = xMin < bounds.c && top < yBot;
               boolean visibleY = xMax > bounds.a && yTop < bottom;
               // Visible when the box overlaps the bounds on both axes; flag 2 is set unless both
               // corners are inside.
               boolean isVisible = visibleX && visibleY;

               boolean fullyInside = y20.q(bounds, xMin, yTop) && y20.q(bounds, xMax, yBot);
               int cFlags = (isVisible ? 1 : 0) | (fullyInside ? 0 : 2);
               if (layout.a(charLine) == wo1.Rtl) {
                  cFlags |= 4;
               }
               builder.addCharacterBounds(i, xMin, yTop, xMax, yBot, cFlags);
            }
         }
      }

      // Editor Bounds
      if (edtBounds) {
         builder.setEditorBoundsInfo(
                 new EditorBoundsInfo.Builder()
                         .setEditorBounds(w10.O(editorBoundsLocal))
                         .setHandwritingBounds(w10.O(editorBoundsLocal))
                         .build()
         );
      }

      // Visible Lines (API 34+)
      if (Build.VERSION.SDK_INT >= 34 && visLines && !bounds.f()) {
         int layoutCount = multiLayout.f - 1;
         // Clamped so an empty layout still gives index 0, not -1.
         if (layoutCount < 0) layoutCount = 0;

         int startLine = y20.o(multiLayout.e(top), 0, layoutCount);
         int endLine = y20.o(multiLayout.e(bottom), 0, layoutCount);

         // Covers startLine to endLine inclusive, each line added once.
         if (startLine <= endLine) {
            int curr = startLine;
            while (true) {
               h3.o(builder,
                       layout.d(curr),
                       multiLayout.f(curr),
                       layout.e(curr),
                       multiLayout.b(curr));
               if (curr == endLine) break;
               curr++;
            }
         }
      }

      // Build & Dispatch
      android.view.inputmethod.CursorAnchorInfo info = builder.build();
      localHost.r().updateCursorAnchorInfo((View) localHost.f, info);
      // Cleared only after a successful dispatch, so an early return leaves the update pending.
      dirty = false;
   }
}
