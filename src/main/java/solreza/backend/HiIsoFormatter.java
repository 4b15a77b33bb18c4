/*
 * Overrides ISO formatting so the highest sensitivities show as Hi labels: 8000 gives "Hi 0.3",
 * 10000 gives "Hi 0.7", 12800 gives "Hi 1" and 25600 gives "Hi 2".
 */
package solreza.backend;

public final class HiIsoFormatter extends BaseCameraOverrides {
   public HiIsoFormatter() {
   }

   public final String getIso(int iso, camera.liveview.ListAction options) {
      // The options argument is ignored and the base text is built with null. A "----" result, any
      // value below 8000, and any unlisted value such as 9000 all keep the base text.
      String isoText = super.getIso(iso, (camera.liveview.ListAction)null);
      if(isoText.equals("----")) {
         return isoText;
      } else {
         if(iso < 8000) {
            ;
         } else if(iso != 8000) {
            if(iso != 10000) {
               if(iso != 12800) {
                  if(iso != 25600) {
                     return isoText;
                  }

                  isoText = "Hi 2";
               } else {
                  isoText = "Hi 1";
               }
            } else {
               isoText = "Hi 0.7";
            }
         } else {
            isoText = "Hi 0.3";
         }

         return isoText;
      }
   }
}
