package com.zalderix.common.component;

import androidx.fragment.app.FragmentActivity;

/**
 * context of can focus manage on {@link UIComponentManager}
 */
public interface UIComponentManageContext {

    /**
     * get the {@link UIComponentManager}
     * @return the {@link UIComponentManager}
     */
    UIComponentManager getUIComponentManager();

    /**
     * perform on {@link UIComponentManager},
     * @return the performer
     */
    default Performer performUIComponent(){
        // Each call returns a new Performer, so the selected component is never shared between
        // calls.
        return new Performer(getUIComponentManager());
    }

    /**
     * Creators are called at once with the manager's activity.
     */
    interface Creator{
        /**
         * create the uc with activity.
         * @param at the activity
         * @return the uc
         */
        UIComponent create(FragmentActivity at);
    }
    /**
     * the performer to help operate the methods of {@link UIComponentManager}.
     */
    class Performer {
        private final UIComponentManager uim;
        /**
         * The component chosen by the last add, locate or addCompanion call. Each call replaces
         * it. It is null before any call, or after locate finds nothing.
         */
        UIComponent uc;

        Performer(UIComponentManager uim) {
            this.uim = uim;
        }

        /**
         * perform add component
         * @param uc the component to add.
         * @return this
         */
        public Performer add(UIComponent uc) {
            // Only selects uc. Nothing is registered with the manager until show().
            this.uc = uc;
            return this;
        }
        /**
         * perform add component weakly
         * @param uc the component to add.
         * @return this
         */
        public Performer addWeakly(UIComponent uc) {
            this.uc = new WeakUIComponent(uc);
            return this;
        }
        /**
         * find the ui and focus on it
         * @param cls the component's class
         * @return this
         */
        public Performer locate(Class<? extends UIComponent> cls) {
            // Selects the first registered real component that is cls or a subclass. If none
            // matches it is null, and then hide and hideAndRemove do nothing.
            this.uc = uim.getUIComponent(cls);
            return this;
        }
        /**
         * to add component
         * @param creator the component creator.
         * @return this performer
         */
        public Performer add(Creator creator) {
            return add(creator.create(uim.getActivity()));
        }
        /**
         * to add component weakly
         * @param creator the component creator.
         * @return this performer
         */
        public Performer addWeakly(Creator creator) {
            return addWeakly(creator.create(uim.getActivity()));
        }
        /** add the companion component, see {@link CompanionUIComponent}*/
        public Performer addCompanion(UIComponent uc, UIComponentListener ul) {
            // show() registers the wrapper. Later removal or lookup by the base still matches
            // through equalsReally.
            this.uc = new CompanionUIComponent(uim, uc, ul);
            return this;
        }
        /** add the companion component weakly, see {@link CompanionUIComponent}*/
        public Performer addCompanionWeakly(UIComponent uc, UIComponentListener ul) {
            // After show() the manager holds the wrapper but holds uc only weakly. Something else
            // must reference uc to keep it alive.
            this.uc = new CompanionUIComponent(uim, new WeakUIComponent(uc), ul);
            return this;
        }
        /**
         * to add companion component ,for more information see {@link  #addCompanion(UIComponent, UIComponentListener)}.
         * @param creator the component creator.
         * @return this performer
         */
        public Performer addCompanion(Creator creator, UIComponentListener ul) {
            this.uc = new CompanionUIComponent(uim, creator.create(uim.getActivity()), ul);
            return this;
        }
        /**
         * to add companion component weakly ,for more information see {@link  #addCompanionWeakly(UIComponent, UIComponentListener)}.
         * @param creator the component creator.
         * @return this performer
         */
        public Performer addCompanionWeakly(Creator creator, UIComponentListener ul) {
            this.uc = new CompanionUIComponent(uim,
                    new WeakUIComponent(creator.create(uim.getActivity())), ul);
            return this;
        }

        /**
         * @param type the type
         * @param data the data
         * @return  true if update
         */
        public boolean update(int type,Object data){
            // Returns false when nothing is selected.
            if(uc != null){
                return uc.update(type,data);
            }
            return false;
        }

        /** Call to show the uc */
        public void show() {
            //firstly add the uc
            uim.addComponent(uc);
            //apply show
            uim.showComponent(uc);
        }

        /** Call to hide and then remove it */
        public void hideAndRemove() {
            // A null selection, such as after an empty locate, is a no-op.
            if(uc != null){
                uim.hideAndRemoveComponent(uc);
            }
        }

        /** Call to hide and then remove it with extra.
         * @param extra the extra to update to the uc
         */
        public void hideAndRemove(Object extra) {
            if(uc != null){
                // The extra is set before the hide runs, so the component can read it while
                // hiding. A wrapper forwards it to its base.
                uc.setExtra(extra);
                uim.hideAndRemoveComponent(uc);
            }
        }

        /** Call to hide it */
        public void hide() {
            if(uc != null){
                uim.hideComponent(uc);
            }
        }

    }

}
