package solreza.backend;

public final class HiIsoFormatter extends BaseCameraOverrides {
   public HiIsoFormatter() {
   }

   public final String getIso(int iso, u3.d_2 options) {
      String isoText = super.getIso(iso, (u3.d_2)null);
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
