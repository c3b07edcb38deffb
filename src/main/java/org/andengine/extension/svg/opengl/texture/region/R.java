package org.andengine.extension.svg.opengl.texture.region;

/**
 * Aqui entra todo lo de recursos que se pueda del juego
 */

public final class R {
	public static final class array {
		public static final int a_credits=2130968578;
		public static final int a_tutorial_text=2130968577;
		public static final int chapPosIni=2130968576;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int ic_launcher=2130837504;
	}
	public static final class integer {
		public static final int cam_max_vel_x=2131034114;
		public static final int cam_max_vel_y=2131034115;
		public static final int cam_max_vel_zoom=2131034118;
		public static final int cam_min_vel_x=2131034116;
		public static final int cam_min_vel_y=2131034117;
		public static final int cam_min_vel_zoom=2131034119;
		public static final int camera_margin_x=2131034125;
		public static final int camera_margin_y=2131034126;
		public static final int camera_width=2131034122;
		public static final int game_place_height=2131034124;
		public static final int game_place_width=2131034123;
		public static final int ini_zoom_factor=2131034129;
		public static final int layout_bottom_margin=2131034133;
		public static final int layout_left_margin=2131034131;
		public static final int layout_right_margin=2131034132;
		public static final int layout_top_margin=2131034130;
		public static final int layout_tutorial_top_margin=2131034134;
		public static final int magnitud_maxima=2131034112;
		public static final int max_zoom_factor=2131034127;
		public static final int min_zoom_factor=2131034128;
		public static final int sombra_x_offset=2131034120;
		public static final int sombra_y_offset=2131034121;
		public static final int velocidad_maxima=2131034113;
		public static final int multiplayer_timeout=2131034135;
	}
	public static final class layout {
		public static final int main=2130903040;
	}
	public static final class string {
		public static final int app_name=2131099649;
		public static final int hello=2131099648;
		public static final int texto_credits=2131099651;
		public static final int texto_splash=2131099650;
		public static final int texto_confirmar_salir=2131099652;
		public static final int texto_confirmar_si=2131099653;
		public static final int texto_confirmar_no=2131099654;
		public static final int texto_cargando_recursos=2131099655;
		public static final int texto_cargando_escena=2131099656;
		public static final int tOpsCap=2131099657;
		public static final int tOpsTipoJuegoCap=2131099658;
		public static final int tOpsMultiplayerCap=2131099659;
		public static final int tOpsValorGolesCap=2131099660;
		public static final int tOpsValorTiempoCap=2131099661;
		public static final int tOpsValorTurnosCap=2131099662;
		public static final int tLabelButtonGo=2131099666;
		public static final int tLabelModoGoles=2131099663;
		public static final int tLabelModoTiempo=2131099664;
		public static final int tLabelModoTurnos=2131099665;
		public static final int tLabelButtonBefore=2131099668;
		public static final int tLabelButtonNext=2131099667;
		public static final int tLabelButtonEnd=2131099669;
		public static final int tLabelButtonBack=2131099670;
		public static final int tLabelButtonTutorial=2131099672;
		public static final int tLabelButtonCredits=2131099671;
		public static final int mpp_multi=2131099675;
		public static final int mpp_online=2131099676;
		public static final int mpp_bluetooth=2131099677;
		public static final int mpp_opciones=2131099678;
		public static final int mpp_2=2131099673;
		public static final int mpp_jugadores=2131099674;
		public static final int tMessageGoal=2131099679;
		public static final int tMessageKickOff=2131099680;
		public static final int tMessageEndMatch=2131099681;
		public static final int tWinDraw=2131099682;
		public static final int tWinLocal=2131099683;
		public static final int tWinVisitant=2131099684;
		public static final int tLocalTeamLabel=2131099685;
		public static final int tVisitantTeamLabel=2131099686;
		public static final int tWinnerLabel=2131099687;
		public static final int tMultiPlayerWaitingOponent=2131099688;
		public static final int tMultiPlayerTimeOut=2131099689;
		public static final int tMultiPlayerRetry=2131099690;
		public static final int tMultiPlayerCancel=2131099691;
		public static final int tMultiPlayerMatch=2131099692;
		public static final int tMultiPlayerRivalQuit=2131099693;
		public static final int tMultiplayerError=2131099694;
		public static final int tMultiplayerSome=2131099695;
		public static final int tMenuItemReset=2131099696;
		public static final int tMenuItemContinue=2131099697;
		public static final int tMenuItemPpalMenu=2131099698;
		public static final int tMenuItemQuit=2131099699;
		public static final int tMenuItemExit=2131099700;
		public static final int tMenuItemLeaveOnline=2131099702;
		public static final int tMenuItemCancel=2131099701;
	}
}
