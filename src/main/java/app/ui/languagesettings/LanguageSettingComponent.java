/*
 * Injection target that LanguageSettingFragmentBase casts its component to, calling inject15.
 */
package app.ui.languagesettings;

public interface LanguageSettingComponent
{
    void inject15();
}
